/*
 * Background thread that makes sure a file exists locally and then tells a handler. If localDir +
 * fileName is missing, it downloads the file with HttpDownloader, then posts message -9999 with
 * the view as obj and a Bundle holding SERVERPATH, LOCALPATH and FILENAME. The message is posted
 * even when the download returned no file, but an exception during the download skips it.
 */
package com.norlanix.mimigoModule.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.File;

/**
 * 文件下载.
 */
public final class ViewDownloadThread extends Thread {

    /** 服务器路径. */
    String serverPath;

    /** 本地路径. */
    String localDir;

    /** 文件名. */
    String fileName;

    Handler handler;

    View view;

    // 文件不存在时是否下载
    boolean downloadIfMissing = false;

    /**
     * @param pServerPath .
     * @param pLocalDir .
     * @param pFileName .
     * @param pHandler .
     * @param pView .
     */
    public ViewDownloadThread(String pServerPath, String pLocalDir,
            String pFileName, Handler pHandler, View pView) {
        this.serverPath = pServerPath;
        this.localDir = pLocalDir;
        this.fileName = pFileName;
        this.handler = pHandler;
        this.view = pView;
        // The public constructor always turns download-if-missing on, replacing the field default
        // of false.
        this.downloadIfMissing = true;
    }

    @Override
    public void run() {
        super.run();
        try {
            File clientFile = new File(
                    this.localDir + this.fileName);
            // An existing file is reused with no check of its contents.
            if (!clientFile.exists()
                    && this.downloadIfMissing) {
                HttpDownloader.downloadFile(
                        this.serverPath, 
                        this.localDir, 
                        this.fileName);
            }

            // obtainMessage takes a pooled Message that already targets this handler.
            Message msg = this.handler.obtainMessage();
            msg.what = -9999;
            msg.obj = this.view;

            Bundle data = new Bundle();
            data.putString("SERVERPATH",
                    this.serverPath);
            data.putString("LOCALPATH", this.localDir);
            data.putString("FILENAME", this.fileName);
            msg.setData(data);

            this.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
