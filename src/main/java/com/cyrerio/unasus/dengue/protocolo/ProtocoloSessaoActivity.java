/*
 * Shows one protocol screen inside a ScrollView. The header holds the patient type and weight,
 * read from the static fields of CalculosUtil. A coloured group label comes from the "action"
 * extra, and the screen body is built by TelaUtil from the asset of that name. onCreate must find
 * the header views before popula runs, because popula writes into them.
 */
package com.cyrerio.unasus.dengue.protocolo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrerio.unasus.dengue.R;
import com.cyrerio.util.FontUtil;

public class ProtocoloSessaoActivity extends Activity {
	private static final String TAG = "ProtocoloGroupActivity";

	private ScrollView sc = null;
	
	private TextView tvGrupo = null;
	private TextView tvNomeGrupo = null;
	private TextView tvNomePac = null;
	private TextView tvPeso = null;
	private ImageView imSexo = null;
	private LinearLayout llGrupo = null;

	private String nomeGrupo;
	
	private String grupo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.protocolo);
		
		sc = (ScrollView) findViewById(R.id.protocolo_contexto);
		
		// The action is both the asset name passed to TelaUtil.getTela and the source of the group
		// label and colour.
		grupo = getIntent().getExtras().getString("action");
		
		// CABECALHO
		tvNomePac = (TextView)findViewById(R.id.nome);
		tvPeso = ( (TextView)findViewById(R.id.peso) );
		imSexo = ( (ImageView)findViewById( R.id.imsexo ) );
		
		TextView tvLabel = (TextView)findViewById( R.id.label );
		
		popula();
		populaGrupo();
		
        View viewAtual = TelaUtil.getTela(this, grupo);
		replaceView(viewAtual);
		
		FontUtil.setFontBold(this.getBaseContext(), tvNomePac);
		FontUtil.setFontBold(this.getBaseContext(), tvPeso);
		FontUtil.setFontBold(this.getBaseContext(), tvLabel);
	}
	
	/**
	 * Clears the ScrollView, which holds a single child, and scrolls back to the top so each
	 * screen starts at its beginning.
	 */
	public void replaceView(View v) {	
		sc.removeAllViews();
		sc.addView(v);
		sc.scrollTo(0, 0);
	}	
	
	private void populaGrupo() {
		this.llGrupo = (LinearLayout) findViewById(R.id.llGrupo);
		this.tvGrupo = (TextView) findViewById(R.id.tvGrupo);
		
		llGrupo.setBackgroundResource(R.color.fundo);
		
		// The action must contain "_" followed by at least one character: for "grupo_a" the label
		// is "grupo" + " " + "a", shown as "GRUPO A".
		int index = grupo.indexOf("_");
		String grupoDesc = grupo.substring(0, index);
		grupoDesc = grupoDesc+" "; // é um espaço
		grupoDesc = grupoDesc+grupo.substring(index+1, index+2);
		
		Log.d("TAG", grupoDesc);
		
		tvGrupo.setText(grupoDesc.toUpperCase());
		
		// Matched by prefix; an action starting with none of the four keeps the R.color.fundo
		// background set above.
		if (grupo.indexOf("grupo_a") == 0) {
			llGrupo.setBackgroundResource(R.color.corGrupoA);
		} else
			if (grupo.indexOf("grupo_b") == 0) {
				llGrupo.setBackgroundResource(R.color.corGrupoB);
			} else
				if (grupo.indexOf("grupo_c") == 0) {
					llGrupo.setBackgroundResource(R.color.corGrupoC);
				} else
					if (grupo.indexOf("grupo_d") == 0) {
						llGrupo.setBackgroundResource(R.color.corGrupoD);
					}
	}
	
	private void popula() {
		sc = (ScrollView) findViewById(R.id.protocolo_contexto);
		
		// SETA O CABECALHO
		String tipoPac = "ADULTO";
		imSexo.setVisibility(View.VISIBLE);
		if (CalculosUtil.tipo_paciente == CalculosUtil.TIPO_ADULTO_MASCULINO) {
			imSexo.setBackgroundResource(R.drawable.icone_masculino);
		} else
			if (CalculosUtil.tipo_paciente == CalculosUtil.TIPO_ADULTO_FEMININO) {
				imSexo.setBackgroundResource(R.drawable.icone_feminino);
			} else
				if (CalculosUtil.tipo_paciente == CalculosUtil.TIPO_CRIANCA) {
					// INVISIBLE keeps the icon's space in the header so the layout does not shift.
					// A tipo_paciente outside the three constants is labelled ADULTO with no icon
					// drawable set.
					imSexo.setVisibility(View.INVISIBLE);
					tipoPac = "CRIANÇA";
				}
		
		tvNomePac.setText(tipoPac);
		tvPeso.setText(CalculosUtil.peso+"kg");
	}
	
}
