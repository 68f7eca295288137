/*
 * Runs ProtocoloActivity under Robolectric and acts on it through visible text. views() gathers
 * the open dialog's or the app window's views, each parent before its children, and both toca and
 * tela use that order. Taps and the back key are followed by espera, which idles the main looper.
 * That delivers queued broadcasts such as TROCA_TELA and MOSTRA_INFO, so the screen reflects the
 * action before the next call reads it. digitaPeso only sets text and sends nothing, so it needs
 * no idle. While a dialog shows, only its views can be tapped or read.
 */
package com.cyrerio.unasus.dengue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.sdksandbox.flags.CustomFeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.cyrerio.unasus.dengue.protocolo.ProtocoloActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the app under Robolectric as a person would: starts it as the launcher does, taps views by
 * their text, types the weight, presses the back key and reads what the screen shows.
 */
public class Usuario {

	/**
	 * Public so that tests can check isFinishing after the back key.
	 */
	public final ProtocoloActivity app;

	public Usuario() {
		// At SDK 35 Robolectric's LocalActivityManager cannot start a child while this flag is on.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", new CustomFeatureFlags((name, flag) -> false));
		// setup() takes the activity through create, start, post-create, resume and visible, as a
		// launch would.
		app = Robolectric.buildActivity(ProtocoloActivity.class).setup().get();
	}

	/** The open dialog, or null. */
	public static Dialog dialogo() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed. Only a showing one counts, so after Fechar
		// this returns null.
		return d != null && d.isShowing() ? d : null;
	}

	/** The views on screen: the open dialog's, or else the app window's, children included. */
	private List<View> views() {
		List<View> views = new ArrayList<View>();
		Dialog dialogo = dialogo();
		// A showing dialog hides the app's views from toca and tela.
		junta((dialogo != null ? dialogo.getWindow() : app.getWindow()).getDecorView(), views);
		return views;
	}

	private static void junta(View v, List<View> views) {
		views.add(v);
		// Pre-order recursion puts each parent before its children, which sets the order of tela's
		// lines and which match toca finds first.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			junta(((ViewGroup) v).getChildAt(i), views);
		}
	}

	public void toca(String texto) {
		for (View v : views()) {
			// Matches the whole text exactly and clicks the first view in tree order. Buttons and
			// radio buttons are TextViews, so they match too.
			if (v instanceof TextView && texto.equals(((TextView) v).getText().toString())) {
				v.performClick();
				espera();
				return;
			}
		}
		// The failure message includes the current screen to show what text was available.
		throw new AssertionError("\"" + texto + "\" não está na tela:\n" + tela());
	}

	public void digitaPeso(String kg) {
		for (View v : views()) {
			// Every EditText on screen gets the text, not only the first one.
			if (v instanceof EditText) {
				((EditText) v).setText(kg);
			}
		}
	}

	/** A back key press, down and up, on the app's window. */
	public void volta() {
		View janela = app.getWindow().getDecorView();
		// Sending down then up makes one complete press of the back key.
		janela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		janela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		espera();
	}

	/** Delivers the broadcasts that are waiting. */
	public static void espera() {
		// idle() runs every task already queued on the main looper, including broadcast receivers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts on screen, a view a line: [button], (x) or ( ) option, hint: typed text. */
	public String tela() {
		StringBuilder sb = new StringBuilder();
		for (View v : views()) {
			// isShown() also skips views inside a hidden parent.
			if (!(v instanceof TextView) || !v.isShown()) {
				continue;
			}
			TextView tv = (TextView) v;
			String texto = tv.getText().toString().trim();
			if (v instanceof EditText) {
				texto = tv.getHint() + ": " + texto;
			} else if (v instanceof CompoundButton) {
				texto = (((CompoundButton) v).isChecked() ? "(x) " : "( ) ") + texto;
			} else if (v instanceof Button) {
				texto = "[" + texto + "]";
			}
			sb.append(texto).append('\n');
		}
		return sb.toString();
	}
}
