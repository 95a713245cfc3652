/*
 * Starts a new search when the editor action fires, taking the typed text as the keyword and
 * reloading from page one.
 */
package com.norlanix.nBJ.where;

import android.view.KeyEvent;
import android.widget.TextView;

import com.norlanix.util.KeyboardUtils;

final class WhereSearchEditorActionListener implements TextView.OnEditorActionListener {

  final WhereListActivity activity;

  WhereSearchEditorActionListener(WhereListActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    activity.searchKeyword = activity.searchEdit.getText().toString();

    // Resetting the paging state lets the scroll listener page through the new results from the
    // start.
    activity.pageNumber = 1;
    activity.totalCount = 0;
    activity.hasMore = true;

    activity.loadPage(activity.pageNumber);
    KeyboardUtils.hideKeyboard(activity);

    return false;
  }
}
