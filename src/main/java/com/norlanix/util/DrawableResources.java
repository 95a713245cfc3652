/*
 * Drawable IDs; ToastUtils uses icon_error or icon_info as its toast image.
 */
package com.norlanix.util;

public final class DrawableResources {
  public static final int bg_toast = 2130837616;  
  public static final int icon_error = 2130837773;    
  public static final int icon_info = 2130837777;
}
