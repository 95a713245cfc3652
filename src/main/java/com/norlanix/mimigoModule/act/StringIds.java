/*
 * Lists the module's string resource ids as constants, all under the 0x7f08 prefix, so code can
 * fetch these strings by id.
 */
package com.norlanix.mimigoModule.act;

public final class StringIds {
public static final int text_loading=0x7f080000;
public static final int text_loading_comment=0x7f080002;

public static final int text_showmore=0x7f080003;
public static final int text_nocontent_comment=0x7f080004;
public static final int text_nonetwork=0x7f080005;
public static final int text_firstgroupinfo=0x7f080006;
public static final int text_lastgroupinfo=0x7f080007;
public static final int pull_to_refresh_pull_label=0x7f080008;
public static final int pull_to_refresh_release_label=0x7f080009;
public static final int pull_to_refresh_refreshing_label=0x7f08000a;
/**
 * This constant is out of numeric order. Only its value matters, and like the others it must match
 * the packaged string table.
 */
public static final int text_clicktoloading=0x7f080001;
public static final int pull_to_refresh_tap_label=0x7f08000b;
public static final int text_order_new=0x7f08000f;
public static final int text_order_hot=0x7f080010;
public static final int text_requestproduct_error=0x7f08000c;
public static final int text_loaddatacomplete=0x7f08000e;
public static final int text_nocontent=0x7f08000d;

}
