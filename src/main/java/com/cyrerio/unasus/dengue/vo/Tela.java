/*
 * Component subclass that groups an ordered list of child components, creating the list lazily on
 * first add.
 */
package com.cyrerio.unasus.dengue.vo;

import java.util.ArrayList;
import java.util.List;

public class Tela extends Componente {

	private static final long serialVersionUID = -3457612718267500447L;
	private List<Componente> componetes = null;
	
	public List<Componente> getComponetes() {
		return componetes;
	}
	public void setComponetes(List<Componente> componetes) {
		this.componetes = componetes;
	}
	
	public void add(Componente componete) {
		// Until the first add or setComponetes call the list stays null, so getComponetes may
		// return null.
		if ( componetes == null  ) {
			componetes = new ArrayList<Componente>();
		}
		componetes.add(componete);
	}
	
}
