/*
 * Component subclass holding an action string, null until setAcao is called.
 */
package com.cyrerio.unasus.dengue.vo;

public class Botao extends Componente {

	private static final long serialVersionUID = -7239105986931046814L;
	private String acao = null;
	
	public String getAcao() {
		return acao;
	}
	public void setAcao(String acao) {
		this.acao = acao;
	}
	
}
