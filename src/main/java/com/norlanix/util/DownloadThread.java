/*
 * Background thread that checks for a file at localPath plus fileName and, if it is missing and
 * downloadIfMissing is set, fetches it from serverPath with an HTTP GET. Afterwards it always
 * tries to notify the Handler with a message whose what is -9999 and whose obj is the full local
 * path, with server path, local path, file name and optional tag in its Bundle. The message is
 * sent whether or not a download happened or succeeded, so receivers must check the file
 * themselves. Any exception in run is printed and means no message is sent.
 */
package com.norlanix.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class DownloadThread extends Thread {
    /**
     * The five-argument constructor leaves imageTag empty, so its messages carry no tag.
     */
    String      fileName         = "";
    String      serverPath       = "";
    String      localPath        = "";
    String      imageTag         = "";
    Handler     handler;
    boolean     downloadIfMissing = false;   //本地文件丢失时是否下载  false 不下载，true 下载

    /**
     * 图片下载线程
     * 
     * @param serverPath
     *            文件服务器路径
     * @param localPath
     *            本地路径
     * @param fileName
     *            文件名称
     * @param handler
     *            消息处理handler
     * @param imageTag
     *            图片标签 相同布局中使用时区分图片使用
     */
    public DownloadThread(String serverPath, String localPath, String fileName,
            Handler handler, String imageTag , boolean downloadIfMissing) {
        this.serverPath = serverPath;
        this.localPath  = localPath;
        this.fileName   = fileName;
        this.handler    = handler;
        this.imageTag   = imageTag;
        this.downloadIfMissing = downloadIfMissing;
    }
    
    
    
    /**
     * 图片下载线程
     * 
     * @param serverPath
     *            文件服务器路径
     * @param localPath
     *            本地路径
     * @param fileName
     *            文件名称
     * @param handler
     *            消息处理handler
     * @param downloadIfMissing
     *            本地文件丢失时是否下载  false 不下载，true 下载
     */
    public DownloadThread(String serverPath, String localPath, String fileName,
            Handler handler , boolean downloadIfMissing) {
        this.serverPath = serverPath;
        this.localPath  = localPath;
        this.fileName   = fileName;
        this.handler    = handler;
        this.downloadIfMissing = downloadIfMissing;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The two strings are joined directly, so localPath must end with its own separator.
            File localFile = new File(localPath + fileName);
            if (!localFile.exists()) { // 如果文件不存在
                if(downloadIfMissing) {
                    DefaultHttpClient client = new DefaultHttpClient();
                    HttpParams params = client.getParams();
                    // Connecting times out after 6 seconds, and a read times out after 30 seconds
                    // without data.
                    HttpConnectionParams.setConnectionTimeout(params, 6000);
                    HttpConnectionParams.setSoTimeout(params, 30000);
                    HttpGet get = new HttpGet(serverPath);
                    HttpResponse response = client.execute(get);
                    if (200 == response.getStatusLine().getStatusCode()) {
                        // A response of unknown length reports a negative length and is not saved
                        // either.
                        HttpEntity entity = response.getEntity();
                        // 只保存长度大于43字节的内容
                        if (entity != null && entity.getContentLength() > 43L) {
                            byte[] data = org.apache.commons.io.IOUtils.toByteArray(entity.getContent());
                            // The directory and file are created before the buffered bytes are
                            // written.
                            StorageUtils.createFileInDir(localPath, fileName);
                            org.apache.commons.io.FileUtils.writeByteArrayToFile(new File(localPath + fileName), data);
                        }
                    }
                    // The request is aborted and the connection manager shut down only after
                    // execute returns; if execute throws, these steps are skipped.
                    get.abort();
                    client.getConnectionManager().shutdown();
                }
            }
            Message msg = handler.obtainMessage();
            msg.what = -9999;
            msg.obj = localPath + fileName;
        
            Bundle bundle = new Bundle();
            bundle.putString("SERVERPATH", serverPath);
            bundle.putString("LOCALPATH", localPath);
            bundle.putString("FILENAME", fileName);
            // The tag is added only when it is non-null and non-empty, so receivers must handle
            // its absence.
            if(imageTag != null && !"".equals(imageTag)) {
                bundle.putString("DOWNIMG_TAG", imageTag);
            }
            msg.setData(bundle);
            handler.sendMessage(msg);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
