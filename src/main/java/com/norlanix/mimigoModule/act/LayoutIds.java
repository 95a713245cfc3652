/*
 * Holds the integer ids of the module's layout resources as public constants, so code in other
 * packages can inflate a layout by one of these values. Every entry shares the 0x7f03 prefix. The
 * list is not in numeric order, which does not matter because each constant is used by name.
 */
package com.norlanix.mimigoModule.act;

/**
 * Each value must equal the id in the packaged resource table, or inflating by it loads a
 * different layout or finds none.
 */
public final class LayoutIds {
    public static final int act_info=0x7f030000;
    public static final int act_mimigo_list=0x7f030001;
    public static final int act_mimigo_share_list=0x7f030002;
    public static final int act_mimigo_share_webview=0x7f030003;
    public static final int act_show_webview=0x7f030004;
    public static final int view_dialog_order=0x7f03004f;
    public static final int view_footer_listview_mimigo=0x7f030051;
    public static final int view_mimigo_main=0x7f03005c;
    public static final int view_product_type=0x7f03005e;
    public static final int refresh_header=0x7f03003f;
    public static final int listitem_product_comment=0x7f030037;
    public static final int listitem_productimage=0x7f030038;
    public static final int listitem_selectproducttype_child=0x7f03003a;
    public static final int listitem_selectproducttype_group=0x7f03003b;
    public static final int view_waterfallitem=0x7f030060;
    public static final int view_homtemplate_imagelist=0x7f030055;
    public static final int view_homtemplate_imagerow=0x7f030056;
    public static final int view_homtemplate_topleft=0x7f030057;
    public static final int view_homtemplate_topright=0x7f030058;
    public static final int view_homeitem=0x7f030053;
    public static final int view_homeitem_title=0x7f030054;
    public static final int toast=0x7f030049;
    public static final int item_mimigo_share=0x7f030027;
    public static final int item_mimigo_list=0x7f030026;
}
