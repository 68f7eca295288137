/*
 * Starts the app once and prints its screen, then runs each step in order. After each step it
 * prints the step with a note if the activity is finishing, the text of any toast the step raised,
 * and the new screen.
 */
package com.cyrerio.unasus.dengue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app in Robolectric as Android's launcher does and prints what the screen
 * shows. -Dpassos plays a user's steps, separated by ";": the text of a view to tap, "peso=<kg>"
 * to type the weight, or "voltar" for the back key; the screen is printed again after each.
 * mvn test alone does not run it: mvn -q test -Dtest=Inicio
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

	@Test
	public void inicia() {
		Usuario usuario = new Usuario();
		System.out.println(usuario.tela());
		
		// With no property, split gives one empty step, which the blank check skips.
		for (String passo : System.getProperty("passos", "").split(";")) {
			if (passo.isBlank()) {
				continue;
			}
			// The count is taken before the step so that only a toast raised by this step gets
			// printed.
			int toasts = ShadowToast.shownToastCount();
			if (passo.equals("voltar")) {
				usuario.volta();
			} else if (passo.startsWith("peso=")) {
				usuario.digitaPeso(passo.substring(5));
			} else {
				usuario.toca(passo);
			}
			System.out.println("> " + passo + (usuario.app.isFinishing() ? " (o app terminou)" : ""));
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("Mensagem: " + ShadowToast.getTextOfLatestToast());
			}
			System.out.println(usuario.tela());
		}
	}
}
