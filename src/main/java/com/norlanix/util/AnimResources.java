/*
 * Int IDs named for animations. Being static final, they are inlined into callers when compiled,
 * so any change needs those callers recompiled.
 */
package com.norlanix.util;

public final class AnimResources {
  public static final int anim_init = 2130968576;
  public static final int appear = 2130968577;
  public static final int attachment_delete = 2130968578;
  public static final int bottom_in = 2130968579;
  public static final int bottom_out = 2130968580;
  //消失动画
  public static final int disappear = 2130968581;
  public static final int fade_in = 2130968582;
  public static final int fade_out = 2130968583;
  public static final int push_left_in = 2130968584;
  public static final int push_left_out = 2130968585;
    public static final int push_right_in = 2130968586;
  public static final int push_right_out= 2130968587;
}
