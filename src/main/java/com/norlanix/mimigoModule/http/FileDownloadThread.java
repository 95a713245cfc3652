/*
 * Background thread that checks for a file at localDir plus fileName. It downloads the file from
 * serverPath through HttpDownloader only when the file is missing and downloadIfMissing is set,
 * then reports to the given Handler. Success posts what -9999, with the full local path as obj and
 * a Bundle holding the server path, local dir, file name and, if non-empty, the image tag. Any
 * exception instead posts what 2, with the tag as obj and in the Bundle. Both messages are handled
 * on the handler's thread.
 */
package com.norlanix.mimigoModule.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 文件下载.
 */
public final class FileDownloadThread extends Thread {

    /** 服务器路径. */
    String serverPath;

    /** 本地路径. */
    String localDir;

    /** 文件名. */
    String fileName;

    String imageTag = "";

    Handler handler;

    // 文件不存在时是否下载.默认不下载
    boolean downloadIfMissing = false;

    /**
     * @param pServerPath .
     * @param pLocalDir .
     * @param pFileName .
     * @param pHandler .
     * @param pImgTag .
     * @param pDownloadIfMissing .
     */
    public FileDownloadThread(String pServerPath, String pLocalDir,
            String pFileName, Handler pHandler, String pImgTag,
            boolean pDownloadIfMissing) {
        this.serverPath = pServerPath;
        this.localDir = pLocalDir;
        this.fileName = pFileName;
        this.handler = pHandler;
        this.imageTag = pImgTag;
        this.downloadIfMissing = pDownloadIfMissing;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The path is a plain concatenation, so localDir must end with a separator.
            File clientFile = new File(
                    this.localDir + this.fileName);
            if (!clientFile.exists()
                    && this.downloadIfMissing) {
                HttpDownloader.downloadFile(
                        this.serverPath, 
                        this.localDir, 
                        this.fileName);
            }

            // This message is sent even when the file is absent and no download was requested, so
            // receivers can get a path that does not exist.
            Message msg = this.handler.obtainMessage();
            msg.what = -9999;
            msg.obj = this.localDir
                    + this.fileName;

            Bundle data = new Bundle();
            data.putString("SERVERPATH",
                    this.serverPath);
            data.putString("LOCALPATH", this.localDir);
            data.putString("FILENAME", this.fileName);
            if (this.imageTag != null && !"".equals(this.imageTag)) {
                data.putString(
                        "DOWNIMG_TAG", this.imageTag);
            }
            msg.setData(data);

            this.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // 下载失败
            Message msg = this.handler.obtainMessage(2, this.imageTag);
            Bundle data = new Bundle();
            data.putString("DOWNIMG_TAG", this.imageTag);
            msg.setData(data);
            this.handler.sendMessage(msg);
        }
    }
}
