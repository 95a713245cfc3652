/*
 * Handles two kinds of message for the ad gallery on the activity's looper. Message -9999 means a
 * download finished: the first item whose KEYS[3] tag equals the bundle's DOWNIMG_TAG gets
 * message.obj as its image path, and the adapter refreshes. Message 47 moves the gallery and its
 * icon row one slide forward.
 */
package com.norlanix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.adapter.AdGalleryAdapter;

import java.util.HashMap;

final class DownloadImageHandler extends Handler {
  final BaseActivity activity;

  DownloadImageHandler(BaseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    if (-9999 == message.what) {
      Bundle bd = message.getData();
      if (bd.containsKey("DOWNIMG_TAG")) {
        String value = bd.getString("DOWNIMG_TAG");
        if (activity.galleryAdapter != null && activity.galleryAdapter.getCount() > 0) {
          for (int j = 0; j < activity.galleryAdapter.getCount(); j++) {
            HashMap item = (HashMap) activity.galleryAdapter.getItem(j);
            if (value.equals(item.get(AdGalleryAdapter.KEYS[3]))) {
              item.put(AdGalleryAdapter.KEYS[1], message.obj.toString());
              activity.galleryAdapter.notifyDataSetChanged();
              break;
            }
          }
        }
      }
    } else if (47 == message.what) {
      int i = activity.gallery.getSelectedItemPosition();
      // With 3 items, position 0 moves to 1 and position 1 moves to 2. Position 2 is not below 2,
      // so it wraps to 0.
      if (i < activity.galleryAdapter.getCount() - 1) {
        int j = i + 1;
        activity.gallery.setSelection(j);
        activity.selectIcon(j);
      } else {
        activity.gallery.setSelection(0);
        activity.selectIcon(0);
      }
    }
  }
}
