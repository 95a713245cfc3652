/*
 * Fixed int ids for drawable resources, used where code calls getDrawable or sets a background
 * from an id; the values are literals, so each has to equal the id the compiled resources give
 * that name. The suppress annotation keeps the compiler from flagging constants that no code
 * reads.
 */
package com.norlanix.mimigoModule.act;

@SuppressWarnings("unused")
public final class DrawableRes {
    
    public static final int icon_dialog = 2130837772;

    public static final int bg_dialog_small = 2130837527;

    public static final int ic_launcher = 2130837761;
    
    public static final int bg_toast = 2130837616;
    
    public static final int bg_slide2 = 2130837606;
	
	public static final int ic_action_search = 2130837760;
	public static final int bg_seach_titlebar = 2130837592;
	public static final int bg_search_mimigo = 2130837594;
	public static final int bg_selectattetion = 2130837597;
	public static final int bg_listitem_tran_smal = 2130837566;
	public static final int bg_topshadow_listitem_child = 2130837617;
	public static final int bg_bottomshadow_listitem_child = 2130837511;
	public static final int bg_listitem_group_nor = 2130837562;
	public static final int bg_listitem_group_on = 2130837563;
	public static final int bg_item_3 = 2130837552;
	public static final int bg_listitem_child_nor = 2130837559;
	public static final int bg_listitem_child_on = 2130837560;
	
	public static final int bg_homeitem_big = 2130837539;
	public static final int bg_homeitem_small = 2130837540;
	
	/**
	 * Images here often appear as a nor, an on and a plain variant of one name; each variant is
	 * its own id, so changing one does not touch the others.
	 */
	public static final int btn_common_mimigo_nor = 2130837676;
	public static final int btn_common_mimigo_on = 2130837677;
	public static final int btn_common_mimigo = 2130837675;
	public static final int bg_listitem_child = 2130837558;
	
	public static final int bg_btn_nor_mimigo = 2130837514;
	public static final int bg_btn_on_mimigo = 2130837515;
	public static final int bg_btn_mimigo = 2130837513;
	
	public static final int btn_close_nor = 2130837664;
	public static final int btn_close_on = 2130837665;
	public static final int btn_close = 2130837663;
	
	public static final int btn_purchase_nor = 2130837713;
	public static final int btn_purchase_on = 2130837714;
	public static final int btn_purchase = 2130837712;
	
	/**
	 * Two arrow images for pull-to-refresh, the second named for the up direction.
	 */
	public static final int ic_pulltorefresh_arrow = 2130837762;
	public static final int ic_pulltorefresh_arrow_up = 2130837763;
	
	public static final int btn_radio = 2130837715;
	public static final int btn_radio_on = 2130837720;

	public static final int bg_like = 2130837556;
	public static final int bg_comment = 2130837517;
	
	public static final int line_divider = 2130837794;
	
	/**
	 * Group icon in its nor and on variants, followed by a separate refresh image.
	 */
	public static final int icon_group_nor = 2130837775;
	public static final int icon_group_on = 2130837776;
	public static final int image_refresh = 2130837788;
	
	public static final int bg_listitem_group = 2130837561;
	
	public static final int icon_error = 2130837773;
	
	public static final int icon_info = 2130837777;
	
	public static final int loading_default = 2130837808;
	
	public static final int shadow_homeitem = 2130837825;
	public static final int bg_price_corner = 2130837590;
	public static final int bg_price1 = 2130837589;
	public static final int bg_productdetail_panel = 2130837591;
	
	/**
	 * Eight numbered loading frames whose ids rise by one from loading_01 to loading_08, in the
	 * same order as the names.
	 */
	public static final int loading_01 = 2130837800;
	public static final int loading_02 = 2130837801;
	public static final int loading_03 = 2130837802;
	public static final int loading_04 = 2130837803;
	public static final int loading_05 = 2130837804;
	public static final int loading_06 = 2130837805;
	public static final int loading_07 = 2130837806;
	public static final int loading_08 = 2130837807;
	
	public static final int bg_image = 2130837541;
	public static final int bg_image_nor = 2130837542;
	public static final int bg_image_on = 2130837543;

	/*****************load loading animation*************/
	public static final int bg_loading_mimigo = 2130837570;
	public static final int loading30 = 2130837798;
	public static final int loading50 = 2130837799;
	public static final int loading140 = 2130837797;
}
