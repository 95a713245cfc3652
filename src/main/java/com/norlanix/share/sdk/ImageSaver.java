/*
 * Copies a file into the upload folder named in preferences and returns the copy's absolute path,
 * or null if the copy throws IOException.
 */
package com.norlanix.share.sdk;

import android.content.Context;

import com.norlanix.util.PreferenceHelper;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 把已下载的图片复制到上传目录, 文件名带上原来的扩展名
 */
public final class ImageSaver {

	public Context context;

	public ImageSaver(Context context) {
		this.context = context;
	}

	public String saveImage(File file, String imagePath) {
		// The copy is named after the last segment of imagePath, not of the source file; for
		// example, an imagePath ending in "a.jpg" gives folder/a.jpg.
		File copy = new File(PreferenceHelper.getStringOrEmpty(context, "share.image_uploadimage_url"),
				new File(imagePath).getName());
		try {
			FileUtils.copyFile(file, copy);
		} catch (IOException e) {
			return null;
		}
		return copy.getAbsolutePath();
	}
}
