/*
 * Binds the place rows built by WhereListCallback: id, local image path, name, address and an
 * event-count label, each read by index from keys. The image is decoded at reduced size when the
 * path names an existing file, and otherwise comes from the default small shop drawable. The three
 * text fields are copied straight into their views.
 */
package com.norlanix.nBJ.where.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class SpaceListAdapter extends BaseAdapter {

  private List items;
  private Context context;
  private Resources resources;
  private LayoutInflater inflater;

  /**
   * Order matters because WhereListCallback writes by index: 0 is the id, 1 the local image file
   * path, 2 the name, 3 the address and 4 the ready-made count text.
   */
  public static final String[] keys = { "id", "src", "space_name", "space_address", "action_num" };

  public SpaceListAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
    resources = context.getResources();
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // There is no null check, so items must be non-null here, unlike in the other adapters.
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
    Map item = (Map) items.get(position);

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_item_space, null);
    }

    ImageView image = (ImageView) convertView.findViewById(R.id.image_listitem_space);
    TextView spaceName = (TextView) convertView.findViewById(R.id.space_name);
    TextView spaceAddress = (TextView) convertView.findViewById(R.id.space_address);
    TextView actionNum = (TextView) convertView.findViewById(R.id.space_action_num);

    String local_img_url = (String) item.get(keys[1]);

    // / 图片赋值
    BitmapDrawable imgdraw = null;
    if (local_img_url != null && local_img_url.length() > 0) {
      File localfile = new File(local_img_url);
      if (localfile.exists()) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[32 * 1024];
        // A sample size of 4 keeps every fourth pixel in each direction, so a 400x400 file decodes
        // to a 100x100 bitmap using one sixteenth of the memory.
        options.inSampleSize = 4;

        Bitmap bitmap = BitmapFactory.decodeFile(local_img_url, options);
        imgdraw = new BitmapDrawable(bitmap);
      } else {
        // The default drawable is cast to BitmapDrawable, so the resource must be a plain bitmap
        // or the cast fails.
        imgdraw = (BitmapDrawable) resources.getDrawable(R.drawable.bg_default_small_shop);
      }
    } else {
      imgdraw = (BitmapDrawable) resources.getDrawable(R.drawable.bg_default_small_shop);
    }
    // The background is set on every bind because recycled views still carry the last row's image.
    image.setBackgroundDrawable(imgdraw);

    spaceName.setText((CharSequence) item.get(keys[2]));
    spaceAddress.setText((CharSequence) item.get(keys[3]));
    actionNum.setText((CharSequence) item.get(keys[4]));

    return convertView;
  }

}
