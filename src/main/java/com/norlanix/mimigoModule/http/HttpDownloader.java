/*
 * Fetches one URL with a blocking GET and writes the body to pLocalDir + pFileName, returning that
 * path. It returns null when the status is not 200, the entity is missing, or its declared length
 * is 43 bytes or less. The connection gets a 6 s connect and a 30 s read timeout, and IOExceptions
 * from execute go to the caller, such as ViewDownloadThread.
 */
package com.norlanix.mimigoModule.http;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 文件下载.
 */
public final class HttpDownloader {

    /**
     * 下载文件,返回文件路径
     * @param pUrl 服务器路径.
     * @param pLocalDir 本地路径.
     * @param pFileName 文件名称.
     * @return 文件路径.
     * @throws IOException .
     */
    public static String downloadFile(String pUrl, String pLocalDir,
            String pFileName) throws IOException {

        String result = null;

        // 实例化一个HttpClient
        DefaultHttpClient client = new DefaultHttpClient();
        // 设置连接超时时间6秒
        HttpParams httpParams = client.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
        // 设置读取超时时间30秒
        HttpConnectionParams.setSoTimeout(httpParams, 30000);

        HttpGet get = new HttpGet(pUrl);
        // 返回HttpResponse对象
        HttpResponse response = client.execute(get);
        // 获取返回码
        int status = response.getStatusLine().getStatusCode();
        // 正常连接以后
        if (HttpStatus.SC_OK == status) {
            HttpEntity entity = response
                    .getEntity();

            // getContentLength returns -1 when the length is unknown, so bodies without a declared
            // length are not saved either.
            if (entity != null
                    && entity.getContentLength() > 43) {
                byte[] buffer = IOUtils
                        .toByteArray(entity.getContent());

                StorageUtil.ensureFile(pLocalDir,
                        pFileName);
                // Directory and name are joined with no separator, so pLocalDir needs its trailing
                // one, e.g. "/sdcard/app/" + "a.jpg".
                File file = new File(pLocalDir
                        + pFileName);
                FileUtils.writeByteArrayToFile(file, buffer);

                // 文件路径
                result = pLocalDir + pFileName;
            }
        }
        // Runs on both the saved and unsaved paths, releasing the request and the client's
        // connections.
        get.abort();
        // 关闭连接
        client.getConnectionManager().shutdown();

        return result;
    }

}
