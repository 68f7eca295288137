/*
 * Applies asset fonts to text views, caching one regular and one bold Typeface in static fields so
 * later calls reuse the loaded face. The recursive setFont walks a view tree and gives each
 * TextView the regular font.
 */
package com.cyrerio.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtil {

	public FontUtil() {
		super();
	}
	
	public static String HelveticaNeueLight = "HelveticaNeueLight.ttf";
	public static String HelveticaNeueCondensedBold = "HelveticaNeueCondensedBold.ttf";
	public static String Arial =	"roboto-regular-webfont.ttf";
	public static String ArialBold =	"roboto-bold-webfont.ttf";
	public static String GillSans = "GillSans.ttc";
	
	
	private static Typeface tfNormal = null;
	private static Typeface tfBold = null;
	
	public static void setFontNormal(Context ctx, TextView tv) {
		if ( tfNormal == null ) {
			// The Context is used only for this first load; the file is read from the assets fonts
			// folder.
			tfNormal = Typeface.createFromAsset(ctx.getAssets(), "fonts/"+Arial);
		}
		tv.setTypeface(tfNormal);
		
	}
	
	public static void setFontBold(Context ctx, TextView tv) {
		if ( tfBold == null ) {
			tfBold = Typeface.createFromAsset(ctx.getAssets(), "fonts/"+ArialBold);
		}
		tv.setTypeface(tfBold);
		
	}
	
	public static void setFont(Context ctx, ViewGroup viewGroup) {
		for(int i = 0; i < viewGroup.getChildCount(); i++) {
			View v = viewGroup.getChildAt(i);
			// TextView subclasses such as Button and EditText match here too and get the regular
			// font.
			if(v instanceof TextView) {
				setFontNormal(ctx, (TextView) v);
			}
			else if(v instanceof ViewGroup) {
				setFont(ctx, (ViewGroup) v);
			}
		}
	}
}
