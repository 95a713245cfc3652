package com.norlanix.activity;

import com.norlanix.app.network.FetchCallback;

final class StatisticsCallback implements FetchCallback {
  final BaseActivity activity;

  StatisticsCallback(BaseActivity baseactivity) {
    this.activity = baseactivity;
  }

  @Override
  public final void onError() {
  }

  @Override
  public final void onResult(String response) {
    // 统计请求，不需要处理response
  }
}
