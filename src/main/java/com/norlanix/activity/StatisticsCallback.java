/*
 * Callback given to each statistics request. Both onError and onResult are empty, so failures pass
 * silently.
 */
package com.norlanix.activity;

import com.norlanix.app.network.FetchCallback;

final class StatisticsCallback implements FetchCallback {
  final BaseActivity activity;

  StatisticsCallback(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError() {
  }

  @Override
  public final void onResult(String response) {
    // 统计请求，不需要处理response
  }
}
