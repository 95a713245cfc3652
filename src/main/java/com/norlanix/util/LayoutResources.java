/*
 * Layout ID that ToastUtils inflates as the view of each toast.
 */
package com.norlanix.util;

public final class LayoutResources {
  public static final int toast = 2130903113;
}
