/*
 * Gallery adapter for ad slides, backed by a list of HashMaps keyed by KEYS: id, image path, click
 * URL and tag. getView builds an ImageView for a position, decoding the image file when its path
 * exists and otherwise showing the bg_ad placeholder. Only views with a decoded image are cached,
 * so placeholder slides are rebuilt on later calls and pick up the image once DownloadImageHandler
 * fills in the path. The view passed in for reuse is ignored.
 */
package com.norlanix.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norlanix.nBJ.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class AdGalleryAdapter extends BaseAdapter {

  /**
   * Callers index these keys by position, so their order must stay as it is.
   */
  public static final String KEYS[] = new String[] { "id", "img", "url", "tag" };
  ArrayList items;
  /**
   * Maps a position to an ImageView holding a decoded bitmap. Nothing here clears it, so once a
   * position is cached, every later call returns that same view.
   */
  HashMap viewCache = new HashMap();
  private Context context;

  public AdGalleryAdapter(Context context, ArrayList items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public final int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public final Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public final long getItemId(int i) {
    return i;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewgroup) {
    ImageView imagev;
    if (!viewCache.containsKey(i)) {
      imagev = new ImageView(context);
      String file = (String) ((HashMap) items.get(i)).get(KEYS[1]);
      if (file != null && file.length() > 0) {
        File img = new File(file);
        if (img.exists()) {
          BitmapFactory.Options options = new BitmapFactory.Options();
          // A sample size of 16 decodes at 1/16 of the width and height. For example, a 1600x800
          // file becomes 100x50, which is 1/256 of the pixels.
          options.inSampleSize = 16;
          options.inDither = false;
          options.inPurgeable = true;
          options.inInputShareable = true;
          options.inTempStorage = new byte[32 * 1024];
          BitmapDrawable bd = new BitmapDrawable(BitmapFactory.decodeFile(file, options));
          imagev.setImageDrawable(bd);
          viewCache.put(i, imagev);
        } else {
          imagev.setBackgroundResource(R.drawable.bg_ad);
        }
      } else {
        imagev.setBackgroundResource(R.drawable.bg_ad);
      }
      imagev.setScaleType(ImageView.ScaleType.FIT_XY);
      imagev.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      // The slide-in animation starts only when a view is built, not when a cached view is
      // returned.
      Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
      imagev.startAnimation(anim);
    } else
      imagev = (ImageView) viewCache.get(i);
    return imagev;
  }

}
