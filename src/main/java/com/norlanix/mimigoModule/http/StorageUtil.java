/*
 * Finds the external storage root and prepares a file on disk before local images are loaded.
 * getSdCardPath returns the root path, or null after showing a toast through ToastUtil. ensureFile
 * then makes sure the folder exists and creates an empty file in it.
 */
package com.norlanix.mimigoModule.http;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class StorageUtil {

    /**
     * 检查SD卡是否挂载：挂载时返回其根目录路径，否则提示用户并返回null。
     *
     * @param activity 用于显示提示的上下文
     * @return SD卡根目录路径（以"/"结尾），没有SD卡时为null
     */
    public static String getSdCardPath(final Context activity) {
        // Only the MEDIA_MOUNTED state counts, so read-only or unmounted storage gives null.
        final boolean tExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        String tFilePath = null;
        if (tExist) {
            tFilePath = Environment.getExternalStorageDirectory() + "/";
        } else {
            ToastUtil.show(activity, "没有SD卡，将会影响图片的显示! ");
        }

        return tFilePath;
    }


    /**
     * 加载本地文件之前，先查看文件是否存在或创建文件路径。
     *
     * @param folder_path 图片目录
     * @param imagename   图片名字
     * @return 文件原先不存在时返回true
     */
    public static boolean ensureFile(final String folder_path, final String imagename) {
        boolean tFlag = false;

        final File file = new File(folder_path);

        if (!file.exists()) {
            // If mkdirs fails, the retry uses mkdir, which creates only the last folder level and
            // so needs the parent to exist.
            final boolean isOk = file.mkdirs();
            if (!isOk) {
                System.gc();
                final File gfile = new File(folder_path);
                gfile.mkdir();
            }
        } else {

            // 目录存在但不可写时，删除后重新创建
            if (!file.canWrite()) {
                final File gfile = new File(folder_path);

                gfile.delete();
                final File mfile = new File(folder_path);
                mfile.mkdirs();
            }
        }

        // 创建图片文件
        final File imagefile = new File(folder_path + imagename);

        if (!imagefile.exists() && !imagefile.isFile()) {
            try {
                imagefile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tFlag = true;
        }

        return tFlag;
    }
}
