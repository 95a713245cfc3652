/*
 * Shows a short toast at the bottom centre, using a custom layout with an icon and a message. A
 * single static Toast is created on first use and then reused. Each call inflates a fresh view and
 * sets it on that shared instance before show or showError displays it.
 */
package com.norlanix.mimigoModule.http;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlanix.mimigoModule.act.DrawableRes;
import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.ViewIds;

public final class ToastUtil {

    /**
     * Holds the Toast and the Context it was created with. It stays null until the first
     * buildToast, so setDuration must come after buildToast.
     */
    private static Toast toast = null;

    public static void show(Context pActivity, String pText) {

        buildToast(pActivity, pText, 1);

        toast.setDuration(Toast.LENGTH_SHORT);

        toast.show();
    }

    private static void buildToast(Context pActivity, String pText, int flag) {

        LayoutInflater tInflater = (LayoutInflater) pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tView = tInflater.inflate(LayoutIds.toast, null);

        ImageView tIconView = (ImageView) tView.findViewById(ViewIds.image_toast);
        TextView tTextView = (TextView) tView.findViewById(ViewIds.text_toast);
        tTextView.setText(pText);

        // Flag 2 picks the error icon, and any other value, such as show's 1, picks the info icon.
        if (2 == flag) {
            tIconView.setBackgroundResource(DrawableRes.icon_error);
        } else {
            tIconView.setBackgroundResource(DrawableRes.icon_info);
        }


        if (toast == null) {
            toast = new Toast(pActivity);
        }
        toast.setView(tView);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 30);
    }

    public static void showError(Context pActivity, String pText) {

        buildToast(pActivity, pText, 2);

        toast.setDuration(Toast.LENGTH_SHORT);

        toast.show();
    }
}
