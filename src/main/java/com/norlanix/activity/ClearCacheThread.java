package com.norlanix.activity;

import com.norlanix.util.StorageUtils;

import java.io.File;

final class ClearCacheThread extends Thread {
  final ClearCacheConfirmListener confirmListener;

  ClearCacheThread(ClearCacheConfirmListener clearcacheconfirmlistener) {
    super();
    this.confirmListener = clearcacheconfirmlistener;
  }

  @Override
  public final void run() {
    BaseActivity baseactivity = this.confirmListener.activity;
    String basePath = StorageUtils.getSdCardPath();
    String path = (new StringBuilder(String.valueOf(basePath))).append(BaseActivity.imageDirectory).toString();
    File file = new File(path);
    baseactivity.deleteRecursive(file);
    this.confirmListener.activity.uiHandler.sendEmptyMessage(34);
  }
}
