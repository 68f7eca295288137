/*
 * Builds a protocol screen from a text asset. getTelaByNome parses "protocolo/<name>.txt" into a
 * Tela of Texto and Botao components. getComponentesByTela turns these into TextViews and Buttons,
 * applying CalculosUtil.getTexto to each value, and getTela stacks them vertically. Each button
 * carries its action as the view tag, and a click broadcasts TROCA_TELA with it; ProtocoloActivity
 * answers by opening the screen of that name.
 */
package com.cyrerio.unasus.dengue.protocolo;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrerio.unasus.dengue.R;
import com.cyrerio.unasus.dengue.vo.Botao;
import com.cyrerio.unasus.dengue.vo.Componente;
import com.cyrerio.unasus.dengue.vo.Tela;
import com.cyrerio.unasus.dengue.vo.Texto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TelaUtil {
	private static String TAG = "TelaUtil";
	
	/**
	 * One listener serves every button on every screen, because the action is read back from the
	 * clicked view's tag.
	 */
	private static View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String action = (String) v.getTag();
			Log.d(TAG, "ON CLICK tag: "+action);
			
			Intent i = new Intent("TROCA_TELA");
			i.putExtra("action", action);
			
			v.getContext().sendBroadcast(i);
		}
	};
	
	public static List<View> getComponentesByTela(Context ctx, Tela tela) {
		List<View> views = new ArrayList<View>();
		
		// Any exception ends the loop, and the views built up to that point are still returned.
		try {
			for(Componente comp : tela.getComponetes()) {
				TextView v = null;
				
				if (comp instanceof Texto) {
					v = new TextView(ctx);
				} else
					if (comp instanceof Botao) {
						v = new Button(ctx);
						
						v.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.next, 0 );
						
						v.setTag( ((Botao)comp).getAcao() );
						v.setOnClickListener(onClick);
						
						v.setBackgroundResource(R.drawable.button_seta_prot);
					}
				
				// Marker and #VAR resolution runs on the raw text before HTML parsing, so the
				// "<br>" that ends an #IF line is still literal text at that point.
				v.setText(Html.fromHtml(CalculosUtil.getTexto(comp.getValor())));
				
				views.add(v);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return views;
	}

	public static LinearLayout getTela(Context ctx, String nomeTela) {
		Tela tela = getTelaByNome(ctx, nomeTela);
		
		LinearLayout ll = new LinearLayout(ctx);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setTag(nomeTela);
		
		List<View> views = getComponentesByTela(ctx, tela);
		
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each component gets a 5-pixel gap below it.
		parms.setMargins(0, 0, 0, 5);
		
		for (View view : views) {
			ll.addView(view, parms);
		}
		
		return ll;
	}
	
	public static Tela getTelaByNome(Context ctx, String nome) {
		Tela tela = new Tela();
		tela.setNome(nome);
		
		// A missing asset raises IOException, which is caught below, so the screen comes back with
		// its name and no components.
		try (InputStream is = ctx.getResources().getAssets().open("protocolo/"+nome+".txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"))) {
			
			StringBuilder strBuilderTexto = null;
			String line = null;
			
			boolean lendoTexto = false;
			
			while( (line = reader.readLine()) != null ) {
				Texto t = null;
				Botao b = null;
				
				// A line shorter than three characters has no tag and is read as text.
				String tag = line.substring(0, Math.min(3, line.length()));
				
				Log.d("tela", "tag = "+tag+", lendo "+lendoTexto);
				
				// A #TX line opens a text block and #XT closes it. The lines between are appended
				// with no separator, so line breaks must be written as <br>. Lines outside a block
				// that are not #BT are ignored.
				if ("#TX".equals(tag)) {
					strBuilderTexto = new StringBuilder();
					lendoTexto = true;
				} else
					if ("#XT".equals(tag)) {
						t = new Texto();
						t.setValor(strBuilderTexto.toString());

						tela.add(t);
						
						lendoTexto = false;
						strBuilderTexto = null;
												
						Log.d("tela", "texto: "+t.getValor());
					} else
						if ("#BT".equals(tag)) {
							// StringTokenizer skips empty tokens, so "#BT|acao" yields one token
							// and makes no button, and any tokens after the second are ignored.
							b = new Botao();
							
							// formato: #BT<texto>|<acao>
							StringTokenizer stToken = new StringTokenizer( line.substring(3, line.length()), "|");
							
							// A line without both parts makes no button.
							if (stToken.countTokens() < 2)
								continue;
							
							b.setValor( stToken.nextToken() );
							b.setAcao( stToken.nextToken() );
							
							tela.add(b);
						} else {
							if (lendoTexto) {
								strBuilderTexto.append(line);
							}
						}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return tela;
	}	
	
}
