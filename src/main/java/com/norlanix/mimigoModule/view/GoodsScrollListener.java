package com.norlanix.mimigoModule.view;

import android.view.View;
import android.widget.LinearLayout;

import com.norlanix.util.HandlerUtil;

/**
 * 滚动监听器，实现类
 * 
 */
public final class GoodsScrollListener implements
	com.norlanix.mimigoModule.view.OnWaterFallScrollListener {
	final WaterFallLayout host;

	public GoodsScrollListener(WaterFallLayout host) {
		super();
		this.host = host;
	}

	@Override
	public final void onScrolled(int y, int oldy) {
		// Nothing happens until columns exist. The loops below always walk exactly two columns,
		// index 0 and 1.
		if (host.columns.size() > 0) {
			// measured height of the scroll container
			host.scrollHeight = host.scrollView.getMeasuredHeight();
			// columnCounts[i] is the first loaded child of column i and lastRowIndexes[i] the
			// last. Scrolling down moves both forward.
			if (y > oldy) {
				// scroll down, recycle the offset views
				for (int i = 0; i < 2; i++) {
					LinearLayout column = host.columns.get(i);
					int pixel = y - oldy;
					int index = 0;
					// offset the space requires by the margin
					int newPixel = pixel;

					// The loaded window runs from two screen heights above y to three below it.
					// With scrollHeight 800 and y 2000, children mapped below 400 are recycled and
					// those up to 4400 loaded.
					while (y >= 2 * host.scrollHeight) {
						View view = column.getChildAt(host.columnCounts[i]);

						if (view == null) {
							break;
						}
						WaterFallItemView item = ((WaterFallItemView) view
								.getTag());

						// newPixel is the scrolled distance still unaccounted for. A shorter gap
						// than one item plus both margins recycles the item only if it has left
						// the window.
						if (newPixel < view.getHeight() + host.itemMargin * 2) {
							// the offset pixel is smaller than one view
							// check if this view need to be recycled
							if (host.columnIndexMaps[ i].get(host.columnCounts[i]) < y - 2
									* host.scrollHeight) {
								// recycle it
								item.recycle();
								host.columnCounts[i]++;
							}
							break;
						}

						item.recycle();
						host.columnCounts[i]++;

						// At most 25 views per column per event, which bounds the work of one
						// large jump.
						if (++index >= 25) {
							break;
						}

						newPixel -= view.getHeight() + host.itemMargin * 2;
					}

					index = 0;
					while (y >= 2 * host.scrollHeight) {
						// The min keeps the next load index from passing lastIndexes[i].
						int lastIndex = Math.min(host.lastRowIndexes[i] + 1,
								host.lastIndexes[i]);
						View view = column.getChildAt(lastIndex);
						if (view == null) {
							break;
						}
						WaterFallItemView item = ((WaterFallItemView) view
								.getTag());
						if (pixel < view.getHeight() + host.itemMargin * 2) {
							// the offset pixel is smaller than one view
							// check if this view needs to be loaded
							if (host.columnIndexMaps[i].get(lastIndex) <= y + 3
									* host.scrollHeight) {
								// load it
								item.loadIfNeeded();
								host.lastRowIndexes[i] = lastIndex;
							}

							break;
						}

						item.loadIfNeeded();
						host.lastRowIndexes[i] = lastIndex;

						if (++index >= 25) {
							break;
						}

						pixel -= view.getHeight() + host.itemMargin * 2;
					}

				}
			} else if (y < oldy) {
				// scroll up, recycle the offset views
				for (int i = 0; i < 2; i++) {
					LinearLayout column = host.columns.get(i);
					int pixel = oldy - y;
					int index = 0;
					// offset the space requires by the margin
					int newPixel = pixel;

					while (y >= 2 * host.scrollHeight) {
						View view = column.getChildAt(host.lastRowIndexes[i]);

						if (view == null) {
							break;
						}
						WaterFallItemView item = ((WaterFallItemView) view
								.getTag());

						if (newPixel < view.getHeight() + host.itemMargin * 2) {
							// the offset pixel is smaller than one view
							// check if this view need to be recycled
							if (host.columnIndexMaps[i].get(host.lastRowIndexes[i]) > y + 3
									* host.scrollHeight) {
								// recycle it
								item.recycle();
								host.lastRowIndexes[i]--;
							}
							
							break;
						}

						item.recycle();
						host.lastRowIndexes[i]--;

						if (++index >= 25) {
							break;
						}

						newPixel -= view.getHeight() + host.itemMargin * 2;
					}

					index = 0;
					// Loading upward starts once y reaches one screen height, not two.
					while (y >= 1 * host.scrollHeight) {
						// The max clamps at child 0, so the index never goes negative.
						int firstIndex = Math.max(host.columnCounts[i] - 1, 0);
						View view = column.getChildAt(firstIndex);
						if (view == null) {
							break;
						}
						WaterFallItemView item = ((WaterFallItemView) view
								.getTag());
						if (pixel < view.getHeight() + host.itemMargin * 2) {
							// the offset pixel is smaller than one view
							// check if this view needs to be loaded
							if (host.columnIndexMaps[i].get(firstIndex) >= y - 2
									* host.scrollHeight) {
								// load it
								item.loadIfNeeded();
								host.columnCounts[i] = firstIndex;
							}

							break;
						}

						item.loadIfNeeded();
						host.columnCounts[i] = firstIndex;

						if (++index >= 25) {
							break;
						}

						pixel -= view.getHeight() + host.itemMargin * 2;
					}
				}
			}
		}
	}

	@Override
	public final void onScrollToTop() {
		// Message 0 means the top was reached and message 1 means scrolling. Both are skipped
		// while there is no handler.
		if (host.uiHandler != null) {
			HandlerUtil.sendMessage(host.uiHandler, 0);
		}
	}

	@Override
	public final void onScrolling() {
		if (host.uiHandler != null) {
			HandlerUtil.sendMessage(host.uiHandler, 1);
		}
	}

	@Override
	public final void onScrollToBottom() {
		if (host.listener != null) {
			host.listener.onPageReady();
		}
	}

}
