/*
 * Lets the user pick an image from the device gallery and delivers the chosen Uri in one of four
 * ways: cropping through CutCallback, uploading it with an UploadImageJob, setting it on an Image
 * component, or handing it straight to a waiting executor. Callers configure the instance with the
 * chainable setters and then call doCmd. doCmd shows the progress indicator, registers this
 * callback to get a request code, and starts the picker from the form's fragment. The activity
 * result comes back through onResult, which chooses a route. Every route that ends the command
 * without an upload resumes the executor, if there is one.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;

public class PhotoAlbumCallback implements IActivityCallback {
	private final IForm form;
	private boolean upload;
	private String formKey;
	private Long oid;
	private final ViewEvalContext context;
	private final IExecutor executor;
	private IActivityProgress progress;
	/**
	 * Null when built with the form-only constructor; the picked Uri then only goes to the
	 * executor.
	 */
	@Nullable
	private Image comp;
	private boolean updateDB;
	/**
	 * The compress size comes from the component's view size at construction and stays 0 without
	 * an impl; UploadImageJob ignores zeros and fills them in itself.
	 */
	private int compressWidth;
	private int compressHeight;
	private boolean cut;

	public PhotoAlbumCallback setUpdateDB(boolean updateDB) {
		this.updateDB = updateDB;
		return this;
	}

	public PhotoAlbumCallback(IForm form, ViewEvalContext context, IExecutor executor) {
		this.form = form;
		this.context = context;
		this.executor = executor;
	}

	/**
	 * No executor here, so an upload is posted with postAsync and resumeExecutor does nothing.
	 */
	PhotoAlbumCallback(Image comp) {
		this(comp, new ViewEvalContext(comp.getForm()), null);
	}

	public PhotoAlbumCallback(Image comp, ViewEvalContext context, IExecutor executor) {
		this.comp = comp;
		IImageViewImpl impl = comp.getImpl();
		this.compressWidth = impl == null ? 0 : impl.getWidth();
		this.compressHeight = impl == null ? 0 : impl.getHeight();
		this.form = comp.getForm();
		this.context = context;
		this.executor = executor;
		// Defaults from the component's form; setPath can replace both values afterwards.
		this.formKey = this.form.getKey();
		this.oid = this.form.getDocument().getOID();
	}

	public void doCmd() {
		// The progress indicator comes from the evaluation context's form, but the fragment comes
		// from this.form.
		this.progress = this.context.getForm().getAndroidProxy().getProgress();
		Fragment fgm = this.form.getAndroidProxy().getFragment();

		// If there is no fragment or no progress indicator, the picker cannot start, so the
		// executor is resumed with null and the chain goes on.
		if (fgm != null && this.progress != null) {
			this.progress.show(true);
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The request code returned here is what routes the picker's result back to onResult.
			int requestCode = this.form.getAndroidProxy().addCallback(this);
			fgm.startActivityForResult(intent, requestCode);
		} else {
			this.resumeExecutor(null);
		}

	}

	@Override
	public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Cropping applies when setCut was called or the component's meta says so; CutCallback
			// gets this instance along with the picked Uri.
			if (cut || (comp != null && comp.getMetaComp().isCut())) {
				new CutCallback(this).doCmd(data.getData(), form, fgm, this.context.getContext(), false);
			} else {
				doResult(resultCode, data.getData());
			}
		} else {
			// A cancelled or failed pick hides the indicator and resumes the executor with null.
			this.progress.dismiss(true);
			this.resumeExecutor(null);
		}

		return true;
	}

	boolean doResult(int resultCode, Uri originalUri) {
		if (resultCode == Activity.RESULT_OK) {
			if (this.comp != null) {
				// The component shows the local Uri at once while the upload runs; with an
				// executor, the job is posted through postAsyncJob, and the executor is not
				// resumed here.
				if (this.upload) {
					this.comp.setValue(originalUri);
					UploadImageJob job = new UploadImageJob(this.form.getAppProxy().getContext(), this.comp, originalUri).setFormKey(this.formKey).setOid(this.oid).setComponentKey(comp.getKey()).setUpdateDB(updateDB).setCompressHeight(compressHeight).setCompressWidth(compressWidth);
					if (this.executor == null) {
						AsyncJobUtils.postAsync(this.form, job, null);
					} else {
						AsyncJobUtils.postAsyncJob(this.context, job, this.executor);
					}
				} else {
					// Without upload, the Uri is applied to the view and returned to the executor.
					ChainTaskHelper.setValueAtImpl(this.context, this.comp, originalUri, true);
					this.resumeExecutor(originalUri);
				}
			} else {
				this.resumeExecutor(originalUri);
			}
		} else {
			this.progress.dismiss(true);
			this.resumeExecutor(null);
		}

		return true;
	}

	public PhotoAlbumCallback setUpload(boolean upload) {
		this.upload = upload;
		return this;
	}

	public PhotoAlbumCallback setPath(String formKey, Long oid) {
		this.formKey = formKey;
		this.oid = oid;
		return this;
	}

	/**
	 * When resume throws, the executor is terminated with that exception rather than letting it
	 * escape into the activity-result handling.
	 */
	private void resumeExecutor(Object result) {
		if (this.executor != null) {
			try {
				this.executor.resume(result);
			} catch (Exception e) {
				this.executor.terminate(null, e);
			}
		}

	}

	public PhotoAlbumCallback setCut(boolean cut) {
		this.cut = cut;
		return this;
	}
}
