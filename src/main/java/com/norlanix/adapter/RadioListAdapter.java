/*
 * Shows a list of maps as rows, each with the text under KEYS[1] and a radio button checked only
 * when KEYS[2] holds the string "1". Callers set items and inflater before rows are drawn.
 */
package com.norlanix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.util.List;
import java.util.Map;

public final class RadioListAdapter extends BaseAdapter {
  /**
   * 字符串 - 单个值
   * 
   * 值
   * 
   * 该选项是否为选中状态
   */
  public static final String[] KEYS = {"id", "txt", "isChectk"};

  public List items;

  LayoutInflater inflater;

  @Override
  public final int getCount() {
    // A null list gives zero rows instead of failing.
    return items == null ? 0 : items.size();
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
  public final View getView(int i, View v, ViewGroup vg) {
    Map item = (Map) items.get(i);
    if (v == null) {
      // Only a null view inflates a new row; otherwise the recycled row is refilled.
      v = inflater.inflate(R.layout.listitem_radiobutton, null);
    }
    TextView text = (TextView) v.findViewById(R.id.radiobuttonlistitem_textview);
    RadioButton radio = (RadioButton) v.findViewById(R.id.radiobuttonlistitem_radiobutton);
    text.setText((CharSequence) item.get(KEYS[1]));
    // Any other value, such as a missing key or Integer 1, unchecks the button. Setting both
    // states matters because a recycled row keeps its old check.
    if ("1".equals(item.get(KEYS[2]))) {
      radio.setChecked(true);
    } else {
      radio.setChecked(false);
    }
    return v;
  }

}
