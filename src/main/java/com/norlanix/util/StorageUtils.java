/*
 * Finds the external storage path and creates a file under a given directory, making the directory
 * first when it is missing or can't be written.
 */
package com.norlanix.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class StorageUtils {

  /**
   * 获取SD卡的路径
   * 
   * 
   */
  public static String getSdCardPath() {
    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    if (sdCardExist) {
      // The path ends in a slash so a file name can be appended directly; null means storage isn't
      // mounted.
      return Environment.getExternalStorageDirectory() + "/";
    }
    return null;
  }

  public static String getSdCardPathOrWarn(Context context, String warnInfo) {
    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    if (sdCardExist) {
      return Environment.getExternalStorageDirectory() + "/";
    } else {
      if (warnInfo == null || warnInfo.length() <= 0) {
        // A null or empty warnInfo falls back to a built-in message; the toast is shown and null
        // is returned.
        warnInfo = "没有SD卡，将会影响图片的显示! ";
      }
      ToastUtils.showInfo(context, warnInfo);
    }
    return null;
  }

  /*
   * 在filePath目录下创建 fileName文件
   */
  public static boolean createFileInDir(String filePath, String fileName) {
    // 因为创建文件是在 filePath目录，所以 filePath目录必须存在
    File filePathFile = new File(filePath);
    if (!filePathFile.exists()) {
      if (!filePathFile.mkdirs()) {
        System.gc();
        filePathFile = new File(filePath);   
        filePathFile.mkdir();
      }      
    } else {
      // An existing directory that can't be written is deleted and made again; File.delete only
      // removes an empty directory.
      if (!filePathFile.canWrite()) {
        filePathFile.delete();
        filePathFile = new File(filePath);
        filePathFile.mkdirs();
      }
    }
    
    // The name is appended with no separator, so filePath must end with one, e.g. "/sdcard/app/" +
    // "a.jpg".
    File relativeFile = new File(filePath+fileName);
    boolean isMkFile = false;
    if(!relativeFile.exists() && !relativeFile.isFile()){
      try {
        isMkFile = relativeFile.createNewFile();
      } catch (IOException e) {
        
        e.printStackTrace();
      }
    }
    // True only when this call created the file; false if it already existed or creation failed.
    return isMkFile;
  }

}
