/*
 * Downloads the update APK on a background thread and reports back to the starting service through
 * its handler. downloadFile unpacks eight positional arguments and names the file after the last
 * URL segment. It recreates that file empty inside saveDir, then streams a 200 response into it in
 * 1 MiB reads, posting the running byte count after every eleventh read. The worker sets the
 * downloaded flag, and onPostExecute reads it on the main thread. If it is false, the progress
 * notification is cancelled, a failure toast is shown and the service stops. If it is true,
 * MESSAGE_DOWNCOMPLETE is posted with the full file path.
 */
package com.norlanix.update.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.norlanix.nBJ.R;
import com.norlanix.util.StorageUtils;
import com.norlanix.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class DownloadTask extends AsyncTask<Object, Integer, Object> {
	Context context;
	Notification notification;
	NotificationManager notificationManager;
	String url;
	String saveDir;
	String fileName;

	int notifyId;
	Handler handler;

	DecimalFormat sizeFormat = new DecimalFormat("#0.0");
	/**
	 * Counts reads since the last progress report and returns to 0 after each report.
	 */
	int updateCounter = 0;

	String totalSizeText;
	float progressUnit;
	// set once the whole file has been read without an error
	boolean downloaded;

	@Override
	protected final Object doInBackground(Object... params) {
		return downloadFile(params);
	}

	private Void downloadFile(Object... params) {
		// Positions must match the order in DownNewApkService.startDownload; a wrong type throws
		// ClassCastException on the worker thread.
		saveDir = (String) params[0];
		url = (String) params[1];
		notification = (Notification) params[2];
		notifyId = (Integer) params[3];
		totalSizeText = (String) params[4];
		progressUnit = (Float) params[5];
		context = (Context) params[6];
		handler = (Handler) params[7];
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		int lastDelimiterPos = url.lastIndexOf("/");
		fileName = url.substring(lastDelimiterPos + 1);
		StorageUtils.createFileInDir(saveDir, fileName);

		// saveDir is joined without a separator, so it must already end with one.
		File file = new File(saveDir.concat(fileName));
		RandomAccessFile accessFile = null;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// Both branches leave an empty file, so any earlier copy is discarded.
			if (!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
				file.createNewFile();
			}

			// After recreation this is 0, so writing starts at the beginning of the file.
			long progress = file.length();
			accessFile = new RandomAccessFile(file, "rw");
			accessFile.seek(progress);

			HttpParams httpParams = client.getParams();
			// 6 seconds to connect, 30 seconds of silence allowed between reads.
			HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = client.execute(httpGet);
			// Any other status leaves downloaded false, so onPostExecute reports failure.
			if (200 == httpResponse.getStatusLine().getStatusCode()) {
				HttpEntity entity = httpResponse.getEntity();
				if (entity != null) {
					InputStream stream = entity.getContent();
					if (stream != null) {
						progress = 0L;
						byte[] buffer = new byte[1048576];
						while (true) {
							int len = stream.read(buffer);
							if (len == -1) {
								break;
							}
							accessFile.write(buffer, 0, len);
							progress += len;
							// report progress only after every eleventh read
							if (updateCounter < 10) {
								updateCounter++;
							} else {
								// Sends the boxed total of bytes written so far, not a percentage.
								DownNewApkService.sendProgress(handler, progress);
								updateCounter = 0;
							}
						}
						stream.close();
						httpGet.abort();
						downloaded = true;
					}
				}
			}
		} catch (IOException exp) {
			// IO errors are only logged; downloaded stays false and the failure path runs in
			// onPostExecute.
			exp.printStackTrace();
		} finally {
			// closeQuietly ignores a null file handle, which happens when opening failed.
			IOUtils.closeQuietly(accessFile);
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		// Casting context to Service requires that a Service started the task.
		if (!downloaded) {
			notificationManager.cancel(notifyId);
			ToastUtils.showInfo(context, "下载新版本的" + context.getString(R.string.app_name) + "失败! ");
			((Service) context).stopSelf();
			return;
		}
		Message message = handler.obtainMessage();
		message.what = DownNewApkService.MESSAGE_DOWNCOMPLETE;
		// The same path the file was written to.
		message.obj = saveDir.concat(fileName);
		handler.sendMessage(message);
	}
}
