/*
 * Supplies list rows that each show one picture loaded from a local file path, plus a selected
 * state. Each item is a HashMap read through the KEYS names: getView decodes the file named by the
 * img_src entry and marks the row selected when isSelect holds the string "1". The list passed in
 * is kept by reference, so the caller's later changes show on the next redraw.
 */
package com.norlanix.mimigoModule.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.ViewIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ProductImageAdapter extends BaseAdapter {
  /**
   * Map keys of each item; getView reads only index 1 (image path) and index 5 (selected flag).
   */
  public static final String[] KEYS = { "id", "img_src", "tag", "img_src_small_source", "img_src_big_source", "isSelect" };
  Activity activity;
  LayoutInflater inflater;
  /**
   * Each entry is a HashMap; when the list is null, getCount reports zero rows.
   */
  ArrayList items;
  Resources resources;

  public ProductImageAdapter(Activity _activity, ArrayList _items) {
    this.activity = _activity;
    this.items = _items;
    this.resources = _activity.getResources();
    inflater = LayoutInflater.from(_activity);
  }

  public final int getCount() {
    if (items != null) {
      return items.size();
    } else {
      return 0;
    }
  }

  public final Object getItem(int position) {
    return items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    HashMap hashMap = (HashMap) items.get(position);

    View view = convertView;
    // A recycled row still holds its old picture and selection, which is why every branch below
    // sets both again.
    if (view == null) {
      view = inflater.inflate(LayoutIds.listitem_productimage, null);
    }

    ImageView image = (ImageView) view.findViewById(ViewIds.imageview_listitem_productimage);

    Bitmap bmp = null;
    // A null or empty path, a missing file or a failed decode all end with the image cleared.
    String imgPath = (String) hashMap.get(KEYS[1]);
    if (imgPath != null && imgPath.length() > 0) {
      File imageFile = new File(imgPath);
      if (imageFile.exists()) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = false;
        /*
         * 不进行图片抖动处理
         */
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Scratch buffer for the decoder, 32 * 1024 = 32768 bytes, allocated anew on each call.
        options.inTempStorage = new byte[32 * 1024];

        FileInputStream fs = null;
        try {
          fs = new FileInputStream(imageFile);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
        if (fs != null) {
          try {
            // Decodes through the descriptor of the opened stream; the finally block closes the
            // stream whether or not decoding throws.
            bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
          } catch (IOException e1) {
            e1.printStackTrace();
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

        if (bmp != null) {
          BitmapDrawable draw = new BitmapDrawable(bmp);
          image.setImageDrawable(draw);
        } else {
          image.setImageDrawable(null);
        }
      } else {
        image.setImageDrawable(null);
      }
    } else {
      image.setImageDrawable(null);
    }

    // Only the exact string "1" selects; a missing key, "0" or an Integer 1 all leave the row
    // unselected.
    if ("1".equals(hashMap.get(KEYS[5]))) {
      image.setSelected(true);
    } else {
      image.setSelected(false);
    }
    return view;
  }

}
