package com.vellelia.yeslibrary.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.FileHelper;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.proxy.FileServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Local copies of attachments and the jobs behind the attachment functions. An attachment is named
 * by a relative path with '/' separators (the server path); its local copy lives under the app's
 * "Attachment" directory at that path.
 */
public class AttachmentHelper {

	private static final String ATTACHMENT_DIRECTORY = "Attachment";

	private AttachmentHelper() {
	}

	private static File baseDirectory(Context context) {
		File dir = context.getExternalFilesDir(ATTACHMENT_DIRECTORY);
		return dir != null ? dir : new File(context.getFilesDir(), ATTACHMENT_DIRECTORY);
	}

	/**
	 * The local file of an attachment path. Its directory is created; a path that would lead out
	 * of the attachment directory is refused.
	 */
	@NonNull
	public static File getLocalAttachment(Context context, @NonNull String path) {
		File base = baseDirectory(context);
		File file = new File(base, path.replace("\\", "/"));
		try {
			if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
				throw new IllegalArgumentException("Invalid attachment path: " + path);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid attachment path: " + path, e);
		}
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return file;
	}

	/**
	 * The attachment path for a new file of the form: "<form key>/<fileName>".
	 */
	public static String getLocalAttachmentPath(IForm form, String fileName) throws Exception {
		if (TextUtils.isEmpty(fileName)) {
			throw new IllegalArgumentException("Empty attachment file name");
		}
		String path = form.getKey() + "/" + fileName;
		// Checks the path and creates its directory.
		getLocalAttachment(form.getAppProxy().getContext(), path);
		return path;
	}

	/**
	 * MIME type of a file extension ("png", "pdf", ...); unknown types give the wildcard type.
	 */
	public static String getMIMEType(String type) {
		String mime = null;
		if (!TextUtils.isEmpty(type)) {
			mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase(Locale.ROOT));
		}
		return mime == null ? "*/*" : mime;
	}

	private static String extension(String path) {
		int dot = path.lastIndexOf('.');
		return dot < 0 ? "" : path.substring(dot + 1);
	}

	/**
	 * Downloads the attachment at path of form formKey into its local copy, unless the copy exists
	 * and force is false.
	 */
	private static File download(IAppProxy appProxy, String formKey, String path, boolean force) throws Exception {
		File file = getLocalAttachment(appProxy.getContext(), path);
		if (file.exists() && !force) {
			return file;
		}
		InputStream in = FileServiceProxyFactory.newServiceProxy(appProxy).downloadAttachment(formKey, path, null, new MutableLong(null));
		if (in == null) {
			throw new FileNotFoundException(appProxy.getContext().getString(R.string.message_attachment_not_found));
		}
		try {
			FileHelper.saveFile(file, false, in);
		} finally {
			in.close();
		}
		return file;
	}

	private static void startActivity(Context context, Intent intent, boolean isDefault) {
		Intent start = isDefault ? intent : Intent.createChooser(intent, null);
		start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(start);
		} catch (ActivityNotFoundException e) {
			throw new RuntimeException(context.getString(R.string.message_app_not_found), e);
		}
	}

	private static Uri uriOf(Context context, File file) {
		return FileProvider.getUriForFile(context, AppProxyHelper.getFileProviderAuthority(context), file);
	}

	/**
	 * Downloads an attachment unless it has a local copy (or always, when forceDownload is set);
	 * the result is the local file's path.
	 */
	public static class DownloadAttachmentJob extends BaseAsyncJob<String> {
		private final IForm form;
		private final String key;
		private final String url;
		private final boolean forceDownload;

		public DownloadAttachmentJob(IForm form, String key, String url) {
			this(form, key, url, false);
		}

		public DownloadAttachmentJob(IForm form, String key, String url, boolean forceDownload) {
			this.form = form;
			this.key = key;
			this.url = url;
			this.forceDownload = forceDownload;
		}

		@Override
		public String doInBackground() throws Exception {
			return download(form.getAppProxy(), key, url, forceDownload).getAbsolutePath();
		}
	}

	/**
	 * Opens an attachment in another app, downloading it first if there is no local copy. With
	 * isDefault the system's default app is used, otherwise the user picks one.
	 */
	public static class OpenAttachmentJob extends BaseAsyncJob<File> {
		private final IForm form;
		private final String key;
		private final String url;
		private final boolean isDefault;

		public OpenAttachmentJob(IForm form, String key, String url, boolean isDefault) {
			this.form = form;
			this.key = key;
			this.url = url;
			this.isDefault = isDefault;
		}

		@Override
		public File doInBackground() throws Exception {
			return download(form.getAppProxy(), key, url, false);
		}

		@Override
		public Object onPostExecute(File file) throws Exception {
			Context context = form.getAppProxy().getContext();
			// A registered preview screen shows the file inside the app.
			if (AppInterface.filePreviewClass != null) {
				Intent preview = new Intent(context, AppInterface.filePreviewClass).putExtra("filePath", file.getAbsolutePath());
				context.startActivity(preview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uriOf(context, file), getMIMEType(extension(file.getName())));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(context, intent, isDefault);
			return true;
		}
	}

	/**
	 * Sends the local copy of an attachment to another app.
	 */
	public static class ShareAttachmentJob extends BaseAsyncJob<File> {
		private final IForm form;
		private final String url;
		private final boolean isDefault;

		public ShareAttachmentJob(IForm form, String url, boolean isDefault) {
			this.form = form;
			this.url = url;
			this.isDefault = isDefault;
		}

		@Override
		public File doInBackground() throws Exception {
			Context context = form.getAppProxy().getContext();
			File file = getLocalAttachment(context, url);
			if (!file.exists()) {
				throw new FileNotFoundException(context.getString(R.string.message_attachment_not_found));
			}
			return file;
		}

		@Override
		public Object onPostExecute(File file) throws Exception {
			Context context = form.getAppProxy().getContext();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType(getMIMEType(extension(file.getName())));
			intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, file));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(context, intent, isDefault);
			return true;
		}
	}

	/**
	 * Uploads the local copy of an attachment without saving the document; the result is the path
	 * the server gives it.
	 */
	public static BaseAsyncJob<String> uploadOnlyJob(final IForm form, final String key, final String url) {
		return new BaseAsyncJob<String>() {
			@Override
			public String doInBackground() throws Exception {
				IAppProxy appProxy = form.getAppProxy();
				File file = getLocalAttachment(appProxy.getContext(), url);
				if (!file.exists()) {
					throw new FileNotFoundException(appProxy.getContext().getString(R.string.message_attachment_not_found));
				}
				// The server takes '\' as the separator, as for recorded audio.
				return FileServiceProxyFactory.newServiceProxy(appProxy).uploadAttachmentOnly(form, key, file, url.replaceAll("/", "\\\\"));
			}
		};
	}
}
