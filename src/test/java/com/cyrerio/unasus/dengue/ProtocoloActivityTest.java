/*
 * Drives ProtocoloActivity end to end through Usuario and checks the rendered screen text. JUnit
 * builds a new instance for each test, so every test starts a fresh app on the patient screen. The
 * expected numbers come from the typed weight and the selected type.
 */
package com.cyrerio.unasus.dengue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The jobs, through ProtocoloActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class ProtocoloActivityTest {

	private final Usuario usuario = new Usuario();

	@Test
	public void criancaDezQuilosAbreGrupoA() {
		assertTrue(usuario.tela().contains("[Grupo A]"));
		usuario.toca("Criança");
		usuario.digitaPeso("10");
		usuario.toca("Grupo A");
		// The header shows the type, then the weight, then the group.
		assertTrue(usuario.tela(), usuario.tela().startsWith("CRIANÇA\nPeso:\n10kg\nGRUPO A\n"));
	}

	@Test
	public void pesoVazioNaoAbreNada() {
		usuario.toca("Grupo A");
		// With an empty weight, tapping a group only shows the toast, and the patient screen
		// stays.
		assertEquals("Informe o peso", ShadowToast.getTextOfLatestToast());
		assertTrue(usuario.tela().contains("[Grupo A]"));
	}

	@Test
	public void grupoBMostraValoresDoPeso() {
		usuario.toca("Adulto feminino");
		usuario.digitaPeso("60");
		usuario.toca("Grupo B");
		String tela = usuario.tela();
		// For an adult woman of 60 kg, 7 ml/kg × 60 gives 420ml and the hematocrit reads 44%. No
		// line meant for children appears.
		assertTrue(tela, tela.contains("adulto (mulher ou homem): 44%") && tela.contains("420ml (7 ml/kg)"));
		assertFalse(tela, tela.contains("criança"));
		usuario.toca("Hematócrito aumentado");
		// 50 × 60 gives 3000ml and 100 × 60 gives 6000ml.
		assertTrue(usuario.tela(), usuario.tela().contains("Hidratação de 3000ml (50 ml/kg) a 6000ml (100 ml/kg)."));
	}

	@Test
	public void voltaTelaPorTela() {
		usuario.digitaPeso("60");
		usuario.toca("Grupo C");
		usuario.toca("Após a expansão");
		// 25 ml/kg × 60 kg gives 1500ml. Going back shows the previous screen's 20 × 60 = 1200ml.
		assertTrue(usuario.tela().contains("Volume: 1500ml (25 ml/kg)."));
		usuario.volta();
		assertTrue(usuario.tela(), usuario.tela().contains("Volume: 1200ml (20 ml/kg)."));
		usuario.volta();
		assertTrue(usuario.tela(), usuario.tela().contains("[Grupo C]"));
		// Back from the patient screen is the only step that finishes the app.
		assertFalse(usuario.app.isFinishing());
		usuario.volta();
		assertTrue(usuario.app.isFinishing());
	}

	@Test
	public void classificacaoAbreEFecha() {
		usuario.toca("Classificação");
		String tela = usuario.tela();
		assertTrue(tela, tela.startsWith("Classificação de risco\nGrupo A: sem sinais de alarme"));
		assertTrue(tela, tela.contains("Grupo D: com sinais de choque"));
		usuario.toca("Fechar");
		// Once Fechar is tapped, the dialog is no longer showing, so dialogo() returns null.
		assertNull(Usuario.dialogo());
	}
}
