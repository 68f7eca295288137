/*
 * Checks how CalculosUtil.getTexto fills value markers and keeps or drops lines by patient type.
 * The weight and type are static fields shared by every test in the JVM, so each test sets the
 * values it relies on.
 */
package com.cyrerio.unasus.dengue;

import static org.junit.Assert.assertEquals;

import com.cyrerio.unasus.dengue.protocolo.CalculosUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that turn a screen's text into the text for the patient. */
@RunWith(RobolectricTestRunner.class)
public class CalculosUtilTest {

	private static final String TEXTO = "Ht: #VAR_B_4<br>#IF_ADULTO A #VAR_A_1<br>#IF_CRIANCA C #VAR_D_1<br>fim";

	@Test
	public void marcadoresConformeOTipo() {
		CalculosUtil.peso = 10;
		CalculosUtil.tipo_paciente = CalculosUtil.TIPO_CRIANCA;
		// For a child, the #IF_ADULTO part is dropped, and the #IF_CRIANCA marker disappears but
		// leaves its space, which gives " C 200ml".
		assertEquals("Ht: 42%<br> C 200ml<br>fim", CalculosUtil.getTexto(TEXTO));
		CalculosUtil.tipo_paciente = CalculosUtil.TIPO_ADULTO_MASCULINO;
		assertEquals("Ht: 50%<br> A 800ml<br>fim", CalculosUtil.getTexto(TEXTO));
	}

	@Test
	public void umTercoEORestante() {
		CalculosUtil.peso = 10;
		// With 10 kg, A_1 is 800ml, and 800/3 rounds down to 266, leaving 534. For C, 250 splits
		// into 83 and 167.
		assertEquals("266ml 534ml", CalculosUtil.getTexto("#VAR_A_2 #VAR_A_3"));
		assertEquals("83ml 167ml", CalculosUtil.getTexto("#VAR_C_3 #VAR_C_4"));
	}

	@Test
	public void semCalculo() {
		assertEquals(":: NÃO CALCULADO ::", CalculosUtil.getValorCalculado("#VAR_X"));
		// Type 9 matches no patient type, so B_4 has no value. Tests that run later must set the
		// type again.
		CalculosUtil.tipo_paciente = 9;
		assertEquals(":: NÃO CALCULADO ::", CalculosUtil.getValorCalculado("#VAR_B_4"));
	}
}
