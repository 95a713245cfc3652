/*
 * Probes the update's size with a GET request on its own thread and writes the results straight
 * into fields of the given DownNewApkService. A 200 response with an entity supplies the content
 * length; anything else leaves it at 0. The request is aborted without reading the body. A
 * positive size sets fileSizeText and progressUnit and posts MESSAGE_BEGINPROCESS. Zero, an
 * unknown length of -1, or any exception shows the failure toast instead.
 */
package com.norlanix.update.service;

import android.util.Log;

import com.norlanix.util.HandlerUtil;
import com.norlanix.util.ToastUtils;
import com.norlanix.nBJ.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class FileSizeThread extends Thread {
	FileSizeThread(DownNewApkService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		super.run();

		try {
			Log.i("DownNewApkService", "download url.." + service.downloadUrl);
			DefaultHttpClient client = new DefaultHttpClient();
			HttpParams httpParams = client.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpGet httpGet = new HttpGet(service.downloadUrl);
			HttpResponse httpResponse = client.execute(httpGet);
			long contentLength = 0L;
			if (200 == httpResponse.getStatusLine().getStatusCode()) {
				HttpEntity entity = httpResponse.getEntity();
				if (entity != null) {
					contentLength = entity.getContentLength();
				}
			}
			httpGet.abort();
			client.getConnectionManager().shutdown();
			service.fileSize = contentLength;

			// 5242880 bytes / 1048576.0 = 5.0, formatted as "5.0".
			service.fileSizeText = service.sizeFormat.format(service.fileSize / 1048576.0);
			Log.i("DownNewApkService", "fileSize......." + service.fileSize);

			if (service.fileSize > 0) {
				// Long division happens before widening to float: 5242880 / 100 = 52428.0 bytes
				// per percent, and any remainder is dropped.
				service.progressUnit = service.fileSize / 100L;
				Log.i("DownNewApkService", "progress_unit......." + service.progressUnit);
				HandlerUtil.sendMessage(service.handler, DownNewApkService.MESSAGE_BEGINPROCESS);
			} else {
				// No MESSAGE_BEGINPROCESS is posted on this path, and the service is not stopped
				// here.
				ToastUtils.showInfo(service, "下载新版本的" + service.getString(R.string.app_name) + "失败! ");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showInfo(service, "下载新版本的" + service.getString(R.string.app_name) + "失败! ");
		}
	}

	/**
	 * The service whose fields this thread fills in and whose handler it signals.
	 */
	final DownNewApkService service;
}
