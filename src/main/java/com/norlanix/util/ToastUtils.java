/*
 * Shows short custom toasts with a message and an info or error icon, near the bottom or top of
 * the screen. Each public method calls buildToast, which inflates a fresh view, sets its text and
 * icon and puts it on one shared Toast. The method then sets the duration and shows it. The toast
 * stays null until the first build, so build must come before show.
 */
package com.norlanix.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
  /**
   * Created on the first build with that call's context and reused afterwards, so each call
   * replaces the previous toast's view and gravity.
   */
  private static Toast toast = null;

  /**
   * 显示信息提示
   * 
   * @param context
   *          上下文
   * @param msg
   *          信息
   */
  public static void showInfo(Context context, String msg) {
    buildToast(context, msg, 1, 1);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }

  /**
   * 构造Toast提示
   * 
   * @param context
   * @param msg
   *          显示的提示信息
   * @param image_type
   *          提示的类型 ,错误或信息
   * @param type
   *          提示的显示类型，上或下
   */
  private static void buildToast(Context context, String msg, int image_type, int type) {
    View base = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources.toast, null);
  
    ImageView imageView = (ImageView) base.findViewById(IdResources.image_toast);
    TextView textView = (TextView) base.findViewById(IdResources.text_toast);
    textView.setText(msg);
    // Only 2 picks the error icon; any other value falls back to info.
    if (2 == image_type) {
      imageView.setBackgroundResource(DrawableResources.icon_error);
    } else {
      imageView.setBackgroundResource(DrawableResources.icon_info);
    }
    if (null == toast)
      toast = new Toast(context);
    toast.setView(base);
    // Only 2 puts the toast at the top; any other value puts it at the bottom. Either way it sits
    // 80 pixels from that edge.
    if (2 == type) {
     
      toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 10*8);
    } else {
      toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10*8);
    }
  }

  /**
   * 显示错误提示
   * 
   * @param context
   *          上下文
   * @param msg
   *          提示内容
   */
  public static void showError(Context context, String msg) {
    buildToast(context, msg, 2, 1);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }

  /**
   * 显示顶部提示信息
   * 
   * @param context
   * @param msg
   */
  public static void showTopInfo(Context context, String msg) {
    buildToast(context, msg, 1, 2);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }
}
