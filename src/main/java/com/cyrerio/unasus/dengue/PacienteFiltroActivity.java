/*
 * Collects the patient's type and weight, stores them in CalculosUtil's static fields, and then
 * asks by broadcast for the chosen group's first protocol screen. All four group buttons share one
 * listener, which hands the button's tag to abreGrupo, so each button's layout tag decides which
 * screen opens. The classification button broadcasts MOSTRA_INFO with a title and an HTML text
 * instead. The static type and weight are state shared with CalculosUtil, so they must be set
 * before the group's screen text is calculated.
 */
package com.cyrerio.unasus.dengue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cyrerio.unasus.dengue.protocolo.CalculosUtil;
import com.cyrerio.unasus.dengue.protocolo.TextoUtil;
import com.cyrerio.util.FontUtil;

/**
 * The patient screen: type, weight in kg and the group whose protocol opens.
 */
public class PacienteFiltroActivity extends Activity {

	/**
	 * Both views are looked up in onCreate and stay null before it runs.
	 */
	private RadioGroup rgTipo = null;
	private EditText etPeso = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.paciente_filtro);
		
		rgTipo = (RadioGroup) findViewById(R.id.rgTipo);
		etPeso = (EditText) findViewById(R.id.etPeso);
		
		// Each group button's tag names the first screen of its group.
		View.OnClickListener onClickGrupo = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				abreGrupo((String) v.getTag());
			}
		};
		findViewById(R.id.btGrupoA).setOnClickListener(onClickGrupo);
		findViewById(R.id.btGrupoB).setOnClickListener(onClickGrupo);
		findViewById(R.id.btGrupoC).setOnClickListener(onClickGrupo);
		findViewById(R.id.btGrupoD).setOnClickListener(onClickGrupo);
		
		findViewById(R.id.btClassificacao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent("MOSTRA_INFO");
				i.putExtra("titulo", "Classificação de risco");
				i.putExtra("texto", TextoUtil.getTexto(PacienteFiltroActivity.this, "classificacao.html"));
				sendBroadcast(i);
			}
		});
		
		FontUtil.setFont(this, (ViewGroup) findViewById(R.id.paciente));
	}
	
	private void abreGrupo(String tela) {
		String peso = etPeso.getText().toString();
		// An empty weight stops here with a toast, so CalculosUtil keeps its old values and no
		// screen opens.
		if (peso.length() == 0) {
			Toast.makeText(this, "Informe o peso", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Any checked id other than feminino or criança, including -1 when nothing is checked,
		// counts as adulto masculino.
		int tipo = rgTipo.getCheckedRadioButtonId();
		if (tipo == R.id.rbFeminino) {
			CalculosUtil.tipo_paciente = CalculosUtil.TIPO_ADULTO_FEMININO;
		} else if (tipo == R.id.rbCrianca) {
			CalculosUtil.tipo_paciente = CalculosUtil.TIPO_CRIANCA;
		} else {
			CalculosUtil.tipo_paciente = CalculosUtil.TIPO_ADULTO_MASCULINO;
		}
		// Integer.parseInt accepts only whole-number text, so "60.5" would throw.
		CalculosUtil.peso = Integer.parseInt(peso);
		
		// The broadcast is sent after the static fields are set, so the new screen calculates with
		// this type and weight.
		Intent i = new Intent("TROCA_TELA");
		i.putExtra("action", tela);
		sendBroadcast(i);
	}
	
}
