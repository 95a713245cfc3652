/*
 * Adapter for a plain list of names: each row is a HashMap whose keys[1] value is shown in a
 * single text view, and a null item list counts as zero rows.
 */
package com.norlanix.nBJ.where.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.util.HashMap;
import java.util.List;

public final class MoreSpaceAdapter extends BaseAdapter {

  private List items;
  private Context context;

  LayoutInflater inflater;

  public static final String[] keys = { "id", "name" };

  public MoreSpaceAdapter(List items, Context context) {
    this.items = items;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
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
    // Rows must be HashMap instances specifically; any other Map type throws ClassCastException
    // here.
    HashMap item = (HashMap) items.get(position);

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_item_more_space, null);
    }
    
    TextView spaceName = (TextView) convertView.findViewById(R.id.space_name);
    
    // The keys[0] id is never read by the adapter; it stays in the row map returned by getItem.
    spaceName.setText((CharSequence)item.get(keys[1]));
    return convertView;
  }

}
