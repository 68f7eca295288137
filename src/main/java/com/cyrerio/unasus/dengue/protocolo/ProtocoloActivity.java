/*
 * Hosts the protocol flow as a group of child activities whose decor views it shows one at a time,
 * keeping every shown view in a history stack. It starts on PacienteFiltroActivity. Each later
 * screen arrives as a TROCA_TELA broadcast, which starts a ProtocoloSessaoActivity for the carried
 * action and pushes its view. BACK broadcasts, including the one the back key sends, pop the
 * stack, and MOSTRA_INFO opens a dialog. The three receivers are registered only between onStart
 * and onStop, so broadcasts sent while the activity is stopped are not handled.
 */
package com.cyrerio.unasus.dengue.protocolo;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cyrerio.unasus.dengue.PacienteFiltroActivity;
import com.cyrerio.unasus.dengue.R;

import java.util.ArrayList;

public class ProtocoloActivity extends ActivityGroup {
	private static final String TAG = "ProtocoloActivity";
	
	private ArrayList<View> history;
	private BackReceiver receiver; 
	
	private BroadcastReceiver receiverTrocatela = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "ONRECEIVED!!!!");
			
			Intent i = new Intent(ProtocoloActivity.this, ProtocoloSessaoActivity.class);
			i.putExtra("action", intent.getStringExtra("action"));
			
			// Every child is started under the same id "Settings" with CLEAR_TOP; the decor view
			// of the returned window is what gets pushed and shown.
			View view = getLocalActivityManager().startActivity("Settings", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
			replaceView(view);
		}
	};

	private BroadcastReceiver receiverInfo = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "ONRECEIVED MOSTRA INFO!!!!");
			
			// The extras "titulo" and "texto" carry the dialog title and its HTML body.
			mostraDialogInfo(intent.getStringExtra("titulo"), intent.getStringExtra("texto"));
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created before the first replaceView call, which reads it.
		history = new ArrayList<View>();

		View view = getLocalActivityManager().startActivity("Settings", new Intent(this, PacienteFiltroActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		replaceView(view);
		
		// Only created here; it is registered in onStart, which runs after onCreate.
		receiver = new BackReceiver();
	}
	
	/**
	 * The previous top view only gets its slide-out animation; it stays in history so back() can
	 * show it again.
	 */
	public void replaceView(View v) {
		if (history.size()>0) {
			View vAtual = history.get( history.size()-1 );
			vAtual.startAnimation( AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.push_left_out ) );
		}
		
		history.add(v);
		
		setContentView(v);
		v.startAnimation( AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.push_left_in ) );
	}
	
	public void back() {
		Log.d(TAG, "tamanho = "+history.size());
		if (history.size()>0) {
			Log.d(TAG, "History > 0 !!!!");
			// The popped view is animated out and the new top is shown with the reverse slide. A
			// stack left empty by the pop finishes the activity, so backing out of the first
			// screen closes the group.
			View vAtual = history.remove( history.size()-1 );
			Log.d(TAG, "REMOveu");
			vAtual.startAnimation( AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.push_right_out ) );
			
			if (history.size()>0) {
				View v = history.get( history.size()-1 );
				setContentView(v);
				v.startAnimation( AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.push_right_in ) );
			} else {
				finish();
				Log.d(TAG, "CHAMOU O FINISH PORQUE REMOVEU E FICOU SEM NADA!!!!!!!!!!!!!!!!");
			}
		} else {
			finish();
			Log.d(TAG, "CHAMOU O FINISH!!!!!!!!!!!!!!!!");
		}
	}

	@Override
	public void onBackPressed() {
		// The back key reaches this activity, not the child: it sends BACK, which calls back().
		sendBroadcast(new Intent("BACK"));
	}

	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onStart() {
		Log.d(TAG, "OOONNNN STTTTARRRRTTTTTT");
		
		registraReceiver(receiver, "BACK");
		registraReceiver(receiverTrocatela, "TROCA_TELA");
		registraReceiver(receiverInfo, "MOSTRA_INFO");
		
		super.onStart();
	}
	
	private void registraReceiver(BroadcastReceiver r, String acao) {
		IntentFilter filter = new IntentFilter(acao);
		// Only this app's broadcasts reach it: from API 33 on, the receiver is not exported;
		// before that, the sender must hold the app's own signature permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(r, filter, getPackageName()+".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}
	
	@Override
	protected void onStop() {
		Log.d(TAG, "ON STTTTTOOOOPPPPPP!!!!!");
		super.onStop();
		
		unregisterReceiver(this.receiver);
		unregisterReceiver(this.receiverTrocatela);
		unregisterReceiver(this.receiverInfo);
	}
	
	class BackReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("", "BACK DO PROTOCOLO GROUP");
			back();
		}
	}
	
	
	private void mostraDialogInfo(String titulo, String texto) {
		Log.d(TAG, "mostraDialogINFO!!!!");
		
		TextView tv = new TextView(this);
		// The text is parsed as HTML, so tags such as <br> and <b> format the dialog body.
		tv.setText(Html.fromHtml(texto));
		tv.setTextColor(Color.GRAY);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titulo);
		builder.setView(tv);

		builder.setPositiveButton("Fechar", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
}
