package com.vellelia.yeslibrary.proxy;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;
import java.io.InputStream;

/**
 * Upload and download of attachments, images and data files.
 */
public interface IFileServiceProxy {
	public String uploadAttachmentOnly(IForm form, String attachmentKey, File file, String fileName) throws Exception;

	/**
	 * The listener receives progress for the upload. The size and dimension limits are passed
	 * along with the image.
	 */
	public String uploadImage(Context context, String imagekey, long imageID, String fileKey,
			ContentResolver contentResolver, Uri imageUri, int imageSize, boolean originalImage, boolean isLandscape,
			String cameraImagePath, int maxImageWidth, int maxImageHeight,
			ProgressOutputEntity.ProgressListener listener) throws Exception;

	/**
	 * The returned stream must be closed by the caller. length is an out-parameter filled in by
	 * the call.
	 */
	public InputStream downloadAttachment(String attachmentKey, String fileKey, Long oid, MutableLong length)
			throws Exception;

	/**
	 * fileVersion may be null. length is filled in as it is for downloadAttachment.
	 */
	public InputStream downloadDataFile(String dataObjectKey, String fileKey, @Nullable Long fileVersion,
			MutableLong length) throws Exception;

}
