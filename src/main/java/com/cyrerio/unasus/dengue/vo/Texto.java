/*
 * Component subclass adding no members beyond its own serialization version id.
 */
package com.cyrerio.unasus.dengue.vo;

public class Texto extends Componente {

	private static final long serialVersionUID = -8871978443619866346L;
	
}
