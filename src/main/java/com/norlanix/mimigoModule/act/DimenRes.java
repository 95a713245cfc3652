/*
 * Fixed int ids for dimension resources, passed straight to Resources lookups such as
 * getDimension, so each literal has to equal the id the app's compiled resources give that name.
 */
package com.norlanix.mimigoModule.act;

public final class DimenRes {
	
	public static final int dip_13 = 2131099664;
	
	public static final int h8_title_textsize = 2131099657;

	public static final int h7_title_textsize = 2131099656;

	public static final int h6_title_textsize = 2131099655;

	public static final int h5_title_textsize = 2131099654;

	public static final int h4_title_textsize = 2131099653;

	public static final int size_product_image_init = 2131099648;

	/**
	 * Read by MiMiGoShareSelectAct as the height of one share row when it sizes its list.
	 */
	public static final int itemlist_height = 2131099649;

	public static final int dip_40 = 2131099652;

	public static final int width_product_imagelist = 2131099651;

	public static final int waterfall_item_margin = 2131099650;

	public static final int dip_plus10 = 2131099659;

	public static final int dip_10 = 2131099663;

	public static final int dip_5 = 2131099661;

	public static final int dip_plus5 = 2131099658;

	public static final int dip_8 = 2131099662;

	public static final int dip_3 = 2131099660;
	
	public static final int height_panel_title_main = 2131099666;
	
	public static final int margin_panel_title_main = 2131099665;
	
	public static final int margin_panel_main = 2131099667;
}
