/*
 * Binds channel rows, where each row map gives a name under keys[2] and a local image file path
 * under keys[1]. getView falls back to a default drawable when the path is empty, the file is
 * missing or decoding fails. Otherwise the decoded bitmap is scaled to the screen width on screens
 * narrower than 480 pixels, or cut to at most the screen width on wider ones.
 */
package com.norlanix.nBJ.where.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.util.DisplayUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class ChannelListAdapter extends BaseAdapter {

  private List items;
  Activity activity;
  Resources resources;
  LayoutInflater inflater;

  /**
   * Row map keys by index: 0 is the id, 1 the local image path read by getView, 2 the displayed
   * name; 3 is not read here.
   */
  public static final String[] keys = { "id", "img_url", "channel_name", "local_img_id" };

  private int defaultImageResId = R.drawable.bg_channel_default;

  public ChannelListAdapter(Activity activity, List items) {
    this.items = items;
    this.activity = activity;
    resources = activity.getResources();
    inflater = LayoutInflater.from(activity);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The raw cast means a row that is not a Map throws ClassCastException.
    Map item = (Map) items.get(position);

    // Recycled views are reused as they are, so every branch below sets the background, or a
    // previous row's image would show.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_item_channel, null);
    }

    TextView channel_name_textview = (TextView) convertView.findViewById(R.id.channel_name_textview);
    ImageView channel_name_imageview = (ImageView) convertView
        .findViewById(R.id.channel_name_imageview);

    channel_name_textview.setText((CharSequence) item.get(keys[2]));

    String local_img_url = (String) item.get(keys[1]);

    // / 图片赋值
    if (local_img_url == null || local_img_url.length() <= 0) {
      channel_name_imageview.setBackgroundDrawable(resources.getDrawable(defaultImageResId));
    } else {
      File localfile = new File(local_img_url);
      if (!localfile.exists()) {
        channel_name_imageview.setBackgroundDrawable(resources.getDrawable(defaultImageResId));
      } else {
        // 获取屏幕分辨率宽度
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(activity);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[32 * 1024];
        options.inSampleSize = 4;

        // 产生原始图
        Bitmap img = BitmapFactory.decodeFile(local_img_url);

        // 文件不完整或无法解码时用默认图
        if (img == null) {
          channel_name_imageview.setBackgroundDrawable(resources.getDrawable(defaultImageResId));
        }

        // 屏幕宽度小于480时
        else if (dm.widthPixels < 480) {
          int widthlength = img.getWidth();
          int heightlength = img.getHeight();

          // 按屏幕宽度等比缩放
          float scaleWidth = ((float) widthlength) / dm.widthPixels;
          // The aspect ratio is kept: a 960x600 image on a 320-wide screen gives scaleWidth 3.0
          // and newHeight 200, so the result is 320x200, and smaller images are scaled up the same
          // way.
          int newHeight = (int) (heightlength / scaleWidth);
          Bitmap resizeBitmap = Bitmap.createScaledBitmap(img, dm.widthPixels, newHeight, false);

          channel_name_imageview.setBackgroundDrawable(new BitmapDrawable(resizeBitmap));
        }

        // 其他分辨率
        else {
          int widthlength = img.getWidth();
          int heightlength = img.getHeight();

          Bitmap cropBitmap = null;
          // 宽于屏幕时按屏幕宽度裁剪
          if (widthlength < dm.widthPixels) {
            cropBitmap = Bitmap.createBitmap(img, 0, 0, widthlength, heightlength);
          } else {
            // On a 720-wide screen, a 1000x300 image is cut to its left 720x300 region while a
            // 500x300 image is kept whole; the height never changes.
            cropBitmap = Bitmap.createBitmap(img, 0, 0, dm.widthPixels, heightlength);
          }
          channel_name_imageview.setBackgroundDrawable(new BitmapDrawable(cropBitmap));
          // The minimum height follows the decoded image so the row does not shrink below it.
          channel_name_imageview.setMinimumHeight(heightlength);
        }
      }
    }

    return convertView;
  }
}
