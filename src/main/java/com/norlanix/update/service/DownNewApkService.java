/*
 * Downloads an update APK for a service started with a "download_url" extra. onStart finds SD card
 * storage and, if there is some, starts a FileSizeThread. That thread writes fileSize,
 * fileSizeText and progressUnit into this service and posts MESSAGE_BEGINPROCESS to handler.
 * startDownload reads those fields, shows an ongoing progress notification and hands the path,
 * URL, notification and handler to a DownloadTask. The task reports back through the same handler
 * with MESSAGE_PROGRESS and MESSAGE_DOWNCOMPLETE. Without storage, a dismissable notice is posted
 * and the service stops itself.
 */
package com.norlanix.update.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.norlanix.app.network.AppPaths;
import com.norlanix.util.StorageUtils;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.broadcastreceiver.CloseNotificationReceiver;

import java.text.DecimalFormat;

public class DownNewApkService extends Service implements AppPaths {

	/**
	 * Set from the intent extra in onStart; FileSizeThread reads it and startDownload passes it
	 * on.
	 */
	String downloadUrl;
	/**
	 * Null means no SD card; otherwise startDownload appends apkDirectory from AppPaths to it.
	 */
	String apkPath;

	/**
	 * These three are written by FileSizeThread on its own thread; startDownload needs them
	 * filled, otherwise the notification shows an empty total size.
	 */
	float progressUnit = 0.0f;
	long fileSize = 0;
	String fileSizeText = "";

	NotificationManager notificationManager;
	Notification notification;
	Handler handler = new DownloadHandler(this);
	RemoteViews remoteViews;

	DecimalFormat sizeFormat = new DecimalFormat("#0.0");

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("DownNewApkService", "onCreate.......");
	}

	@Override
	public void onDestroy() {
		Log.i("DownNewApkService", "onDestroy.......");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("DownNewApkService", "onStartCommand.......");
		// The default onStartCommand calls onStart, so the startup work below still runs.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("DownNewApkService", "onStart.......");
		super.onStart(intent, startId);

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// An intent without the extra does nothing here.
		if (intent != null && intent.hasExtra("download_url")) {
			downloadUrl = intent.getStringExtra("download_url");

			// A null result is handled below as the no-SD-card case.
			apkPath = StorageUtils.getSdCardPathOrWarn(this, "没有SD卡, 不能下载新版本的" + getString(R.string.app_name));
			if (apkPath != null) {
				new FileSizeThread(this).start();
			} else {
				notification = new Notification(R.drawable.icon, null, System.currentTimeMillis());
				Intent closeNotificationIntent = new Intent(this, CloseNotificationReceiver.class);
				// The receiver gets the same id that notify uses below, so it can find this
				// notification.
				closeNotificationIntent.putExtra("notification_id", R.string.downnewapk_notdown_notifyId);
				PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, closeNotificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notification = Notification.Builder.recoverBuilder(this, notification).setContentTitle(getString(R.string.app_name))
						.setContentText("没有SD卡, 不能下载新版本! ").setContentIntent(contentIntent).build();
				notificationManager.notify(R.string.downnewapk_notdown_notifyId, notification);
				stopSelf();
			}

		}
	}

	protected final void startDownload() {
		String notifyTitle = "正在下载 " + getString(R.string.app_name);
		notification = new Notification(R.drawable.icon, notifyTitle, System.currentTimeMillis());
		// Ongoing keeps the notification from being swiped away while the download runs.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		remoteViews = new RemoteViews(getPackageName(), R.layout.versionupdate);
		remoteViews.setTextViewText(R.id.versionupdate_title, notifyTitle);
		// With fileSizeText "5.0" this reads "0MB/5.0MB(0%)".
		remoteViews.setTextViewText(R.id.versionupdate_processtext, "0MB/" + fileSizeText + "MB(0%)");
		// Max 100, so the bar is driven in percent.
		remoteViews.setProgressBar(R.id.versionupdate_processbar, 100, 0, false);

		notification.contentView = remoteViews;
		notification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(),
				PendingIntent.FLAG_UPDATE_CURRENT);
		notificationManager.notify(R.string.downnewapk_notifyId, notification);

		// The argument order must match the casts in DownloadTask.downloadFile: save dir, URL,
		// notification, id, size text, unit, context, handler.
		new DownloadTask().execute(apkPath.concat(apkDirectory), downloadUrl, notification, R.string.downnewapk_notifyId,
				fileSizeText, progressUnit, this, handler);
	}

	/**
	 * Called from DownloadTask's worker thread; the handler delivers the cumulative byte count to
	 * its own thread.
	 */
	public static void sendProgress(Handler handler, Object progress) {
		Message message = handler.obtainMessage(MESSAGE_PROGRESS);
		message.obj = progress;
		handler.sendMessage(message);
	}

	/**
	 * Message codes shared by this service's handler, FileSizeThread and DownloadTask.
	 */
	final static int MESSAGE_PROGRESS = 1;
	final static int MESSAGE_DOWNCOMPLETE = 2;
	final static int MESSAGE_BEGINPROCESS = 3;
}
