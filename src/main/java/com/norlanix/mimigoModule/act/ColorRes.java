/*
 * Fixed int ids for named color resources, kept as literal constants in this package; each value
 * has to equal the matching id in the app's compiled resources for a lookup to return the intended
 * color.
 */
package com.norlanix.mimigoModule.act;

public final class ColorRes {
	public static final int btn_comm_text = 2131034113;

	public static final int common_red = 2131034112;

	public static final int item_on = 2131034114;

	public static final int light_black = 2131034116;

	public static final int color_shadow_homeitem = 2131034117;

	public static final int color_white = 2131034119;

	public static final int color_transparent = 2131034118;

	public static final int color_black = 2131034120;
	
	public static final int textcolor_lightblack = 2131034146;
	
	public static final int textcolor_lightyellow = 2131034147;
	
	public static final int textcolor_red = 2131034153;

	public static final int color_gray = 2131034115;
}
