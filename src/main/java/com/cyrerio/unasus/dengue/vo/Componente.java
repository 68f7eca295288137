/*
 * Serializable holder of one screen part's name and value, which subclasses such as Botao extend
 * with their own fields.
 */
package com.cyrerio.unasus.dengue.vo;

import java.io.Serializable;

/**
 * Base of the parts of a protocol screen. valor holds the text, or a button's label.
 */
public class Componente implements Serializable {

	/**
	 * A fixed value keeps earlier serialized forms readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private String nome = null;
	private String valor = null;
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getValor() {
		return valor;
	}
	public void setValor(String valor) {
		this.valor = valor;
	}
	
}
