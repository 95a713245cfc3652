/*
 * A tapped row opens ActionDetailActivity for a result under request code 1, passing that row's
 * keys[0] value as "actionid".
 */
package com.norlanix.activity.action;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import com.norlanix.nBJ.action.adapter.ActionListAdapter;
import com.norlanix.util.NavigationUtils;

final class MyActionItemClickListener implements AdapterView.OnItemClickListener {
   final MyActionActivity activity;

   MyActionItemClickListener(MyActionActivity paramMyActionActivity) {
      this.activity = paramMyActionActivity;
   }

   @Override
   public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
      // Positions at or past the end of dataList, such as a footer row placed after the data, open
      // nothing.
      if(paramInt < this.activity.dataList.size()) {
         Bundle bundle = new Bundle();
         bundle.putString("actionid", (String)((HashMap)this.activity.dataList.get(paramInt)).get(ActionListAdapter.keys[0]));
         NavigationUtils.startActivityForResultWithExtras(this.activity, ActionDetailActivity.class, 1, bundle);
      }
   }
}
