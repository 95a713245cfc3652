/*
 * Opens the detail screen for a tapped row, passing the row map's keys[0] value, which
 * WhereListCallback fills with the place id as text; position indexes activity.items directly.
 */
package com.norlanix.nBJ.where;

import android.view.View;
import android.widget.AdapterView;

import com.norlanix.nBJ.where.adapter.SpaceListAdapter;

import java.util.Map;

final class WhereItemClickListener implements AdapterView.OnItemClickListener {

  final WhereListActivity activity;

  WhereItemClickListener(WhereListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    activity.openShopDetail((String) ((Map) activity.items.get(position)).get(
        SpaceListAdapter.keys[0]));
  }
}
