/*
 * Shows share items in an Android list as rows of text with a radio button, where an item counts
 * as checked when its getImageUrl() value is "1". getView reuses a recycled row or inflates a new
 * one, then fills it from the item at that position. getCheckedPosition scans the same list with
 * the same rule.
 */
package com.norlanix.mimigoModule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.mimigoModule.po.MiMiGoShareItemPo;

import java.util.ArrayList;

public final class ShareListAdapter extends BaseAdapter {
  public static final String[] KEYS = { "id", "txt", "isChectk" };
  public Activity activity;
  LayoutInflater inflater;
  /**
   * Raw list whose elements are cast to MiMiGoShareItemPo, so anything else in it throws
   * ClassCastException.
   */
  ArrayList items;

  public ShareListAdapter(Activity _activity, ArrayList _items) {
    this.activity = _activity;
    this.items = _items;
    inflater = LayoutInflater.from(_activity);
  }

  /**
   * Returns the first flagged index, or -1 when the list is null, empty or unflagged; flags
   * "0","1","1" give 1.
   */
  public final int getCheckedPosition() {
    if (items != null && items.size() > 0) {
      for (int i = 0; i < items.size(); i++) {
        if ("1".equals((((MiMiGoShareItemPo) items.get(i))).getImageUrl())) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * A null list shows as zero rows, not an error.
   */
  public final int getCount() {
    if (items != null)
      return items.size();
    return 0;
  }

  public final Object getItem(int position) {
    return items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {

    MiMiGoShareItemPo map = (MiMiGoShareItemPo)items.get(position);

    View view = convertView;
    if (view == null)
      view = inflater.inflate(LayoutIds.item_mimigo_share, null);

    TextView title_txt = (TextView) view.findViewById(ViewIds.text_content);
    RadioButton btn_radio = (RadioButton) view.findViewById(ViewIds.btn_radio);
    
    title_txt.setText(map.getContent());
    
    // Putting the literal first makes a null getImageUrl() unchecked instead of throwing.
    if ("1".equals(map.getImageUrl())) {
      btn_radio.setChecked(true);
    } else {
      btn_radio.setChecked(false);
    }

    return view;
  }
}
