/*
 * Binds space activity rows, showing each HashMap's title (keys[2]) and content (keys[3]) as
 * HTML-rendered text in two text views; a null list yields no rows.
 */
package com.norlanix.nBJ.where.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.util.HashMap;
import java.util.List;

public final class SpaceActionAdapter extends BaseAdapter {

  private List items;
  private LayoutInflater inflater;

  public static final String[] keys = { "id", "img_src", "title", "content" };

  public SpaceActionAdapter(Context context, List items) {
    this.items = items;
    inflater = LayoutInflater.from(context);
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
    // Rows must be HashMap instances; any other Map type throws ClassCastException.
    HashMap item = (HashMap) items.get(position);

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_item_space_action, null);
    }

    TextView title = (TextView) convertView.findViewById(R.id.title_listitem_space_action);
    TextView content = (TextView) convertView.findViewById(R.id.content_listitem_space_action);

    // Values are parsed as HTML, so tags render as styling and entities such as &amp; become plain
    // characters.
    title.setText(Html.fromHtml((String) item.get(keys[2])));
    content.setText(Html.fromHtml((String) item.get(keys[3])));

    return convertView;
  }
}
