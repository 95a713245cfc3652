/*
 * View IDs that ToastUtils looks up in its inflated toast layout.
 */
package com.norlanix.util;

public final class IdResources {
  
  public static final int image_toast = 2131165216;
  
  public static final int text_toast = 2131165217;
}
