/*
 * Turns protocol screen text into the text shown for the current patient, using two static fields
 * shared across the app process: peso (weight in kg) and tipo_paciente (one of the three TIPO_
 * constants). getTexto first keeps or drops the #IF_ADULTO and #IF_CRIANCA lines by patient type,
 * then swaps each #VAR tag for the string getValorCalculado builds from peso. Both fields must be
 * set before getTexto runs, because every value is computed from them at call time.
 */
package com.cyrerio.unasus.dengue.protocolo;

import android.util.Log;

public class CalculosUtil {
	
	public static final int TIPO_ADULTO_MASCULINO = 0;
	public static final int TIPO_ADULTO_FEMININO = 1;
	public static final int TIPO_CRIANCA = 2;
	
	/**
	 * Whole kilograms, so every volume below is an int and the divisions truncate.
	 */
	public static int peso;
	public static int tipo_paciente;
	
	/**
	 * Handles only the first #IF_ADULTO and the first #IF_CRIANCA marker in the text, and for a
	 * tipo_paciente outside the three constants both markers stay in place. Every #VAR tag, by
	 * contrast, is replaced at all its occurrences by String.replace.
	 */
	public static String getTexto(String textoOriginal) {
		int ini_idx;
		
		// resolve IFs
		
		// se for criança
		if (tipo_paciente == TIPO_CRIANCA) {
			// remove adulto
			ini_idx = textoOriginal.indexOf("#IF_ADULTO");
			if (ini_idx >= 0) {
				// Searching from one past the marker finds the line break that ends this adult
				// line: for "a#IF_ADULTO x<br>b" the marker is at 1, the break at 13, and the
				// result is "ab".
				int fim_idx = textoOriginal.indexOf("<br>", ini_idx+1);
				Log.d("UTIL", "idx = "+ini_idx+" - idxFinal = "+fim_idx);
				// Cuts from the marker through the next "<br>", including its 4 characters, or to the
				// end of the text when no "<br>" follows, so the whole adult line goes.
				textoOriginal = textoOriginal.substring(0, ini_idx).concat(fim_idx < 0 ? "" : textoOriginal.substring(fim_idx+4, textoOriginal.length() ) );
			}
			
			// remove a tag criança, mantendo o texto
			ini_idx = textoOriginal.indexOf("#IF_CRIANCA");
			if (ini_idx >= 0) {
				final String tag = "#IF_CRIANCA";
				// Only the marker's 11 characters go; the child text after it stays and later has
				// its #VAR tags resolved.
				textoOriginal = textoOriginal.substring(0, ini_idx).concat(textoOriginal.substring(ini_idx+tag.length(), textoOriginal.length() ) );
			}
		} else
			// se for adulto
			if (tipo_paciente == TIPO_ADULTO_FEMININO || tipo_paciente == TIPO_ADULTO_MASCULINO) {
			// remove criança
			ini_idx = textoOriginal.indexOf("#IF_CRIANCA");
			if (ini_idx >= 0) {
				int fim_idx = textoOriginal.indexOf("<br>", ini_idx+1);
				final String tag = "<br>";
				// Same cut as the adult case: from the marker through the following "<br>", or to the end.
				textoOriginal = textoOriginal.substring(0, ini_idx).concat(fim_idx < 0 ? "" : textoOriginal.substring(fim_idx+tag.length(), textoOriginal.length() ) );
			}
			
			// remover a TAG de adulto
			ini_idx = textoOriginal.indexOf("#IF_ADULTO");
			if (ini_idx >= 0) {
				final String tag = "#IF_ADULTO";
				// Only the 10-character marker is dropped, so the adult line is kept.
				textoOriginal = textoOriginal.substring(0, ini_idx).concat(textoOriginal.substring(ini_idx+tag.length(), textoOriginal.length() ) );
			}
		}
		
		
		// resolve VAR_calculados
		String tag = "#VAR1";
		// #VAR1 has no branch in getValorCalculado, so every occurrence becomes the ":: NÃO
		// CALCULADO ::" placeholder.
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_A_1";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_A_2";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_A_3";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_B_1";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_B_2";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));

		tag = "#VAR_B_3";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_B_4";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_B_5";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_B_6";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_B_7";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_C_1";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_C_2";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_C_3";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_C_4";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		tag = "#VAR_D_1";
		textoOriginal = textoOriginal.replace(tag, getValorCalculado(tag));
		
		return textoOriginal;
	}
	
	/**
	 * Maps a tag, ignoring case, to its value: volumes are peso times a factor plus "ml", #VAR_B_4
	 * gives a percentage that depends only on tipo_paciente, and unknown tags return the
	 * placeholder. With peso 70, #VAR_A_1 gives "5600ml", #VAR_A_2 gives 5600/3 = "1866ml" and
	 * #VAR_A_3 gives the remainder "3734ml", so the two parts add back to the whole.
	 */
	public static String getValorCalculado(String tag) {
		String tagResolvida = ":: NÃO CALCULADO ::";
		
		if ("#VAR_A_1".equalsIgnoreCase(tag)) {
			tagResolvida = String.valueOf(peso*80)+"ml";
		} else
			if ("#VAR_A_2".equalsIgnoreCase(tag)) {
				int calcular = (peso*80) / 3;
				tagResolvida = String.valueOf(calcular)+"ml";
			} else 
				if ("#VAR_A_3".equalsIgnoreCase(tag)) {
					int calcular = (peso*80) - ( (peso*80) / 3 );
					tagResolvida = String.valueOf(calcular)+"ml";
				} else
					if ("#VAR_B_1".equalsIgnoreCase(tag)) {
						tagResolvida = String.valueOf(peso*7)+"ml";
					} else
						if ("#VAR_B_2".equalsIgnoreCase(tag)) {
							tagResolvida = String.valueOf(peso*50)+"ml";
						} else
							if ("#VAR_B_3".equalsIgnoreCase(tag)) {
								tagResolvida = String.valueOf(peso*100)+"ml";
							} else
								if ("#VAR_B_4".equalsIgnoreCase(tag)) {
									// When tipo_paciente matches none of the three constants, this
									// branch returns nothing itself and the method falls through
									// to the placeholder.
									if (tipo_paciente == TIPO_ADULTO_FEMININO)
										return "44%";
									
									if (tipo_paciente == TIPO_ADULTO_MASCULINO)
										return "50%";
									
									if (tipo_paciente == TIPO_CRIANCA)
										return "42%";
								} else
									if ("#VAR_B_5".equalsIgnoreCase(tag)) {
										// #VAR_B_5 to #VAR_B_7 repeat the #VAR_A_1 to #VAR_A_3
										// formulas under separate tags.
										return String.valueOf(peso*80)+"ml";
									} else
										if ("#VAR_B_6".equalsIgnoreCase(tag)) {
											int calcular = (peso*80) / 3;
											return String.valueOf(calcular)+"ml";
										} else
											if ("#VAR_B_7".equalsIgnoreCase(tag)) {
												int calcular = (peso*80) - ( (peso*80) / 3 );
												return  String.valueOf(calcular)+"ml";
											} else
												if ("#VAR_C_1".equalsIgnoreCase(tag)) {
													int calcular = (peso*20);
													return  String.valueOf(calcular)+"ml";
												} else
													if ("#VAR_C_2".equalsIgnoreCase(tag)) {
														int calcular = (peso*25);
														return  String.valueOf(calcular)+"ml";
													} else
														if ("#VAR_C_3".equalsIgnoreCase(tag)) {
															// Same one-third split on peso*25: with peso 70,
															// 1750 gives "583ml" here and 1750 - 583 = "1167ml"
															// for #VAR_C_4.
															int calcular = (peso*25) / 3;
															return  String.valueOf(calcular)+"ml";
														} else
															if ("#VAR_C_4".equalsIgnoreCase(tag)) {
																int calcular = (peso*25) - ( (peso*25) / 3 );
																return  String.valueOf(calcular)+"ml";
															} else
																if ("#VAR_D_1".equalsIgnoreCase(tag)) {
																	int calcular = peso*20;
																	return  String.valueOf(calcular)+"ml";
																}
		
		return tagResolvida;
	}
	
}
