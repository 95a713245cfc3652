/*
 * Pages in more list items when scrolling stops near the bottom, driven by the activity's shared
 * paging fields.
 */
package com.norlanix.nBJ.where;

import android.widget.AbsListView;

final class WhereScrollListener implements AbsListView.OnScrollListener {

  final WhereListActivity activity;

  WhereScrollListener(WhereListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {

  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Fires once the last visible row is within three of the end; for example, with 20 rows that
    // is position 16 or later.
    if (view.getLastVisiblePosition() >= view.getCount() - 1 - 3
        && scrollState == SCROLL_STATE_IDLE && activity.hasMore) {

      activity.hasMore = false;
      activity.pageNumber++;
      activity.loadPage(activity.pageNumber);
    }
  }
}
