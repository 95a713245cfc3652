/*
 * Shows an image from a local file path as an ImageView's background. When the file exists, it is
 * decoded, and if width is positive, the view's layout height is set to keep the bitmap's aspect
 * ratio. A blank path, a missing file or a failed decode falls back to setPlaceholder.
 * setPlaceholder sets a drawable resource as the background, but only when the resource id is
 * positive and a context is given. Nothing is cached: each call decodes again.
 */
package com.norlanix.mimigoModule.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片加载.
 */
public final class ImageLoader {

    /**
     * Decodes the placeholder resource to read its size. A width of 300 with a 200 x 400
     * placeholder gives a height of 300 * 400 / 200 = 600, using integer division.
     */
    private static void setPlaceholder(Context context, ImageView view, int width,
            int placeholderResId) {
        // 加载默认占位图片
        if (placeholderResId > 0 && context != null) {

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            Bitmap bmp = BitmapFactory.decodeResource(
                    context.getResources(), placeholderResId);

            // A width of 0 or less leaves the layout size untouched and only sets the background.
            if (width > 0) {
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(
                            width, width * bmp.getHeight() / bmp.getWidth());

                } else {
                    layoutParams.width = width;
                    layoutParams.height = width * bmp.getHeight()
                            / bmp.getWidth();
                    view.setLayoutParams(layoutParams);
                }
            }
            
            view.setBackgroundResource(placeholderResId);
        }
    }


    /**
     * 加载图片.
     * @param context .
     * @param view .
     * @param pImgUrl .
     * @param width .
     * @param placeholderResId .
     */
    public static void loadImage(Context context, ImageView view,
            String pImgUrl, int width, int placeholderResId) {

        Bitmap bmp = null;
        if (pImgUrl != null && pImgUrl.trim().length() > 0) {

            // The value is used as a local file path; it is not fetched over the network.
            File clientFile = new File(pImgUrl);
            // 当图片在本地存在时，直接加载
            if (clientFile.exists()) {

                BitmapFactory.Options localOptions = new BitmapFactory.Options();
                localOptions.inJustDecodeBounds = false;
                localOptions.inDither = false;
                localOptions.inPurgeable = true; // 同时设置才会有效，系统回收.
                localOptions.inInputShareable = true;// 当系统内存不够时候图片自动被回收.
                // 临时存储空间，用于写入中间值.
                localOptions.inTempStorage = new byte[32 * 1024];
                
                FileInputStream fs = null;
                try {
                    fs = new FileInputStream(clientFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                if (fs != null) {
                    try {
                        // A null result from an unreadable image leads to the placeholder below.
                        // The stream is closed in finally whether or not decoding succeeds.
                        bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                                localOptions);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fs != null) {
                            try {
                                fs.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (width > 0 && bmp != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams == null) {
                        // The height follows the bitmap's ratio: a width of 300 and a 600 x 800
                        // bitmap give 300 * 800 / 600 = 400.
                        layoutParams = new ViewGroup.LayoutParams(
                                width, width * bmp.getHeight() / bmp.getWidth());
                    } else {
                        layoutParams.width = width;
                        layoutParams.height = width * bmp.getHeight()
                                / bmp.getWidth();
                    }

                    view.setLayoutParams(layoutParams);
                }
                
                if (bmp != null) {
                    BitmapDrawable bd= new BitmapDrawable(bmp);
                    // The bitmap goes in as the background, so it is stretched to the view's
                    // bounds rather than drawn as the image content.
                    @SuppressWarnings("deprecation")
                    View v = view;
                    v.setBackgroundDrawable(bd);
                } else {
                    setPlaceholder(context, view, width, placeholderResId);
                }

            } else {
                setPlaceholder(context, view, width, placeholderResId);
            }
        } else {
            setPlaceholder(context, view, width, placeholderResId);
        }
    }

}
