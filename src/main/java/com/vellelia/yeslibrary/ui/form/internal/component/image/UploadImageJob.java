/*
 * Uploads one image, read from a content Uri, through the file service proxy in the background,
 * then shows the service's returned value in the Image component. doInBackground takes the file
 * name from the Uri path unless the component meta fixes one. It optionally sets up progress
 * updates posted to the main thread, fills in any missing compress size from the component's view,
 * and calls uploadImage. onPostExecute clears progress and the failure icon, drops cached images
 * for the result and sets it as the value; onCatchException clears progress and shows the failure
 * icon. Chainable setters configure the job before it runs.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.proxy.FileServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.ProgressOutputEntity;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class UploadImageJob extends BaseAsyncJob<String> {
	private final Context context;
	private final Uri originalUri;
	private final Image comp;
	private String formKey;
	private long oid;
	private boolean updateDB;
	private String componentKey;
	/**
	 * 0 means not yet known; doInBackground tries to fill it from the component's view.
	 */
	private int compressWidth = 0;
	private int compressHeight = 0;

	public UploadImageJob(Context context, @NonNull Image comp, Uri originalUri) {
		this.context = context;
		this.originalUri = originalUri;
		this.comp = comp;
	}

	public UploadImageJob setCompressWidth(int compressWidth) {
		// A zero is ignored so the existing value is not overwritten when the caller had no view
		// size.
		if (compressWidth != 0) {
			this.compressWidth = compressWidth;
		}
		return this;
	}

	public UploadImageJob setCompressHeight(int compressHeight) {
		if (compressHeight != 0) {
			this.compressHeight = compressHeight;
		}
		return this;
	}

	public UploadImageJob setFormKey(String formKey) {
		this.formKey = formKey;
		return this;
	}

	public UploadImageJob setOid(long oid) {
		this.oid = oid;
		return this;
	}

	@Override
	public String doInBackground() throws Exception {
		// An empty path returns null, so onPostExecute only clears the indicators and sets no
		// value.
		if (TextUtils.isEmpty(originalUri.getPath())) {
			return null;
		}

		// The last path segment becomes the name; for example "/external/images/media/42" gives
		// "42".
		String[] ns = originalUri.getPath().split("/");
		String fileName = ns[ns.length - 1];
		boolean isFixName = false;

		// A file name in the component meta overrides that, and isFixName tells the service the
		// name was set explicitly.
		if (!TextUtils.isEmpty(comp.getMetaComp().getFileName())) {
			fileName = comp.getMetaComp().getFileName();
			isFixName = true;
		}

		ProgressOutputEntity.ProgressListener progressListener = null;
		// Progress is reported only when the meta's uploadProgress is nonzero; otherwise a null
		// listener is passed.
		if (comp.getMetaComp().uploadProgress() != 0) {
			// The listener is called from the background upload, so each update is posted to the
			// main looper before it touches the component.
			final Handler handler = new Handler(Looper.getMainLooper());
			progressListener = new ProgressOutputEntity.ProgressListener() {
				@Override
				public void onProgress(final long progress, final long allLength) {
					Runnable r = new Runnable() {
						@Override
						public void run() {
							comp.setProgress(progress, allLength);
						}
					};
					handler.post(r);
				}
			};
			// Reports 0 of 1 at once, so progress shows before the first bytes are sent.
			progressListener.onProgress(0, 1);
		}

		// Each side still 0 is taken from the view, fetched with the worker-thread helper; if
		// there is no view, it stays 0.
		if (compressWidth == 0 || compressHeight == 0) {
			IComponentImpl impl = ComponentHelper.getComponentImplInWorkThread(this.comp);
			if (impl != null) {
				if (this.compressWidth == 0) {
					this.compressWidth = impl.getWidth();
				}
				if (this.compressHeight == 0) {
					this.compressHeight = impl.getHeight();
				}
			}
		}

		// The service's returned string becomes the result, and onPostExecute sets it as the
		// component's value.
		return FileServiceProxyFactory.newServiceProxy(this.comp.getForm().getAppProxy()).uploadImage(this.context, this.formKey,
				this.oid, fileName, this.context.getContentResolver(), this.originalUri, this.comp.getMetaComp().getMaxSize(), isFixName, updateDB, componentKey, compressWidth, compressHeight, progressListener);
	}

	@Override
	public Object onPostExecute(String result) throws Exception {
		// Null progress clears the indicator, and the failure icon is hidden whatever the result.
		this.comp.setProgress(null,null);
		comp.setShowUploadFailedIcon(false);
		if (result != null) {
			// Cached entries for the returned value, thumbnail or not per the meta, are dropped
			// before the component is set to it.
			ImageLoader.cleanCache(result, this.context, comp.getMetaComp().isShowThumbnail());
			ChainTaskHelper.setValueAtImpl(null, comp, result, true);
		}
		return super.onPostExecute(result);
	}

	@Override
	public void onCatchException(Exception e) {
		// The base handling runs first; then progress is cleared and the failure icon shown.
		super.onCatchException(e);
		this.comp.setProgress(null,null);
		comp.setShowUploadFailedIcon(true);
	}

	public UploadImageJob setUpdateDB(boolean updateDB) {
		this.updateDB = updateDB;
		return this;
	}

	public UploadImageJob setComponentKey(String componentKey) {
		this.componentKey = componentKey;
		return this;
	}
}
