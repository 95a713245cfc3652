/*
 * Deletes the image cache directory under the SD card path in the background, using the activity's
 * deleteRecursive. Afterwards it posts message 34, so the UI thread closes the progress dialog and
 * opens UnbindActivity.
 */
package com.norlanix.activity;

import com.norlanix.util.StorageUtils;

import java.io.File;

final class ClearCacheThread extends Thread {
  final ClearCacheConfirmListener confirmListener;

  ClearCacheThread(ClearCacheConfirmListener confirmListener) {
    super();
    this.confirmListener = confirmListener;
  }

  @Override
  public final void run() {
    BaseActivity activity = this.confirmListener.activity;
    String basePath = StorageUtils.getSdCardPath();
    String path = basePath + BaseActivity.imageDirectory;
    File file = new File(path);
    activity.deleteRecursive(file);
    this.confirmListener.activity.uiHandler.sendEmptyMessage(34);
  }
}
