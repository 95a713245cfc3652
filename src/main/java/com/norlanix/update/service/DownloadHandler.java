/*
 * Turns messages sent to the download service's handler into actions: one starts the download,
 * progress messages update a notification bar and its text, and the completion message clears the
 * notification, opens the installer and stops the service. Progress and completion messages carry
 * their value as text in msg.obj, which is a byte count for progress and a saved file path for
 * completion.
 */
package com.norlanix.update.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norlanix.nBJ.R;

final class DownloadHandler extends Handler {
	DownloadHandler(DownNewApkService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (DownNewApkService.MESSAGE_PROGRESS == msg.what) {
			// Dividing the byte count by progressUnit gives the percent that the 0–100 bar shows.
			float progress = Long.parseLong(msg.obj.toString()) / service.progressUnit;
			Log.i("DownNewApkService", "curProcess ....." + progress);

			service.notification.contentView.setProgressBar(R.id.versionupdate_processbar, 100, (int) progress, false);
			// 2621440 bytes divided by 1048576 gives 2.5 MB, which sizeFormat formats and which is
			// followed by the total size and the percent.
			service.notification.contentView.setTextViewText(
					R.id.versionupdate_processtext,
					new StringBuilder().append(
							service.sizeFormat.format(Long.parseLong(msg.obj.toString()) / 1048576.0)).append(
							"MB/" + service.fileSizeText + "MB(").append((int) progress).append("%)").toString());
			service.notificationManager.notify(R.string.downnewapk_notifyId, service.notification);
		} else if (DownNewApkService.MESSAGE_DOWNCOMPLETE == msg.what) {
			Log.i("DownNewApkService", "MESSAGE_DOWNCOMPLETE ....." + msg.obj.toString());
			service.notificationManager.cancel(R.string.downnewapk_notifyId);

			installNewVersionApp(service, msg.obj.toString());
			service.stopSelf();
		} else if (DownNewApkService.MESSAGE_BEGINPROCESS == msg.what) {
			service.startDownload();
		}
	}

	private void installNewVersionApp(Context context, String saveFilePath) {
		Intent intent = new Intent();
		// NEW_TASK is needed because the context here is a service, not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + saveFilePath), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	final DownNewApkService service;
}
