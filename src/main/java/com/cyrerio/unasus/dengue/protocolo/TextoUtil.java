/*
 * Reads a whole asset under "protocolo/", named with its extension, as ISO-8859-1 text with its
 * lines joined without separators; it returns null when the asset cannot be read.
 */
package com.cyrerio.unasus.dengue.protocolo;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextoUtil {

	public static String getTexto(Context ctx, String nome_texto) {
		try (InputStream is = ctx.getResources().getAssets().open("protocolo/"+nome_texto);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"))) {
			
			StringBuilder conteudo = new StringBuilder();
			String linha = null;
			
			while( (linha = reader.readLine()) != null ) {
				conteudo.append(linha);
			}
			
			return conteudo.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
}
