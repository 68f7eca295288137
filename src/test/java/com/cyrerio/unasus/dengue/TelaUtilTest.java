/*
 * Loads protocol screens through TelaUtil using the Robolectric application context. The graph
 * test walks from the four group start screens along every button's action. This checks that each
 * screen a button can reach loads a component list.
 */
package com.cyrerio.unasus.dengue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.cyrerio.unasus.dengue.protocolo.TelaUtil;
import com.cyrerio.unasus.dengue.vo.Botao;
import com.cyrerio.unasus.dengue.vo.Componente;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The screens that TelaUtil reads from assets/protocolo. */
@RunWith(RobolectricTestRunner.class)
public class TelaUtilTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void telaSemArquivoFicaVazia() {
		// A name with no asset file gives a view with no children rather than an error.
		assertEquals(0, TelaUtil.getTela(ctx, "grupo_x_1").getChildCount());
	}

	@Test
	public void linhaVaziaNoTextoNaoDerrubaATela() {
		List<Componente> componentes = TelaUtil.getTelaByNome(ctx, "teste_linha_vazia").getComponetes();
		// The screen still loads past the blank line, and its first component keeps the text from
		// before and after it.
		assertEquals("<b>Linha vazia</b><br>Depois dela", componentes.get(0).getValor());
	}

	@Test
	public void cadaBotaoAbreUmaTelaComConteudo() {
		Set<String> vistas = new HashSet<String>();
		// A stack gives a depth-first walk. Because vistas.add returns false for a name already
		// seen, screens that link back to each other end the loop.
		Deque<String> aVer = new ArrayDeque<String>(List.of("grupo_a_1", "grupo_b_1", "grupo_c_1", "grupo_d_1"));
		while (!aVer.isEmpty()) {
			String nome = aVer.pop();
			if (vistas.add(nome)) {
				List<Componente> componentes = TelaUtil.getTelaByNome(ctx, nome).getComponetes();
				assertNotNull(nome, componentes);
				for (Componente c : componentes) {
					if (c instanceof Botao) {
						aVer.push(((Botao) c).getAcao());
					}
				}
			}
		}
		// Eight distinct screens are reachable, counting the four start screens.
		assertEquals(8, vistas.size());
	}
}
