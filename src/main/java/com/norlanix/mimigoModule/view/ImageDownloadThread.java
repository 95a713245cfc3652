/*
 * Downloads one file on this thread unless it already exists locally, then sends the given Handler
 * a message carrying the view plus the server path, local directory and file name, so the
 * Handler's thread can act on the result.
 */
package com.norlanix.mimigoModule.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norlanix.mimigoModule.http.HttpDownloader;

import java.io.File;

public final class ImageDownloadThread extends Thread {

	Handler handler;
	String serverPath;
	String localDir;
	String fileName;	
	View view;
	
	boolean enabled = false;
	
	public ImageDownloadThread(String serverPath, String localDir, String fileName, Handler handler, View view) {
		this.serverPath = serverPath;
		this.localDir = localDir;
		this.fileName = fileName;
		this.handler = handler;
		this.view = view;
		this.enabled = true;
	}

	@Override
	public final void run() {
		super.run();
		try {

			// The path is plain concatenation, so localDir must end with a separator: "dir/" +
			// "a.jpg" gives "dir/a.jpg".
			File tmpFile = new File(localDir + fileName);
			// 判断如果文件存在,则不下载
			if (tmpFile.exists() || !enabled) {
			} else {
				HttpDownloader.downloadFile(serverPath, localDir, fileName);
			}
			// Reached whether the file was downloaded or already present; if the download throws,
			// no message is sent.
			Message msg = handler.obtainMessage();
			msg.what = -9999;
			msg.obj = view;
			Bundle data = new Bundle();
			data.putString("SERVERPATH", serverPath);
			data.putString("LOCALPATH", localDir);
			data.putString("FILENAME", fileName);
			msg.setData(data);
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
