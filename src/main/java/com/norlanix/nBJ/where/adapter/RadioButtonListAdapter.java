/*
 * Shows a single-choice list in which each row map supplies a label under keys[1] and marks itself
 * selected with the string "1" under keys[2]. Selection state lives only in those maps, so moving
 * the check means changing their values and rebinding; items and activity are public for that
 * access.
 */
package com.norlanix.nBJ.where.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.util.List;
import java.util.Map;

public final class RadioButtonListAdapter extends BaseAdapter {

  public List items;
  public Activity activity;
  LayoutInflater inflater;

  public static final String[] keys = { "id", "txt", "isCheck" };

  public RadioButtonListAdapter(Activity activity, List items) {
    this.activity = activity;
    this.items = items;
    inflater = LayoutInflater.from(activity);
  }

  @Override
  public int getCount() {

    return items != null ? items.size() : 0;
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
      convertView = inflater.inflate(R.layout.listitem_radiobutton, null);
    }
    TextView radiobuttonlistitem_textview = (TextView) convertView
        .findViewById(R.id.radiobuttonlistitem_textview);
    RadioButton radiobuttonlistitem_radiobutton = (RadioButton) convertView
        .findViewById(R.id.radiobuttonlistitem_radiobutton);

    radiobuttonlistitem_textview.setText((CharSequence) item.get(keys[1]));

    // Only the exact string "1" checks the button, so a missing key, "0" or an Integer 1 leaves it
    // unchecked; both states are set explicitly because views are recycled.
    if (item.containsKey(keys[2]) && "1".equals(item.get(keys[2]))) {
      radiobuttonlistitem_radiobutton.setChecked(true);
    } else {
      radiobuttonlistitem_radiobutton.setChecked(false);
    }
    return convertView;
  }

}
