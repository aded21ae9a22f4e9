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
	public String uploadAttachmentOnly(IForm form, String formKey, File file, String filePath) throws Exception;

	/**
	 * The listener receives progress for the upload. The size and dimension limits are passed
	 * along with the image.
	 */
	public String uploadImage(Context context, String formKey, long oid, String fileName,
			ContentResolver contentResolver, Uri imageUri, int maxSize, boolean isFixName, boolean updateDB,
			String componentKey, int compressWidth, int compressHeight,
			ProgressOutputEntity.ProgressListener listener) throws Exception;

	/**
	 * The returned stream must be closed by the caller. lastModifiedVersion is an out-parameter
	 * filled in by the call.
	 */
	public InputStream downloadAttachment(String formKey, String filePath, Long version, MutableLong lastModifiedVersion)
			throws Exception;

	/**
	 * version may be null. lastModifiedVersion is filled in as it is for downloadAttachment.
	 */
	public InputStream downloadDataFile(String formKey, String filePath, @Nullable Long version,
			MutableLong lastModifiedVersion) throws Exception;

}
