/*
 * Takes a photo with the camera app and delivers it through the same routes as the album picker:
 * cropping, uploading, setting it on an Image component, or resuming an executor. Before it
 * launches the camera, doCmd creates a MediaStore entry for a jpeg and passes it as the capture
 * output. The created Uri is kept in a field, and onResult reads that field rather than the
 * returned Intent. When the user cancels, the entry is deleted. On success, updateImage is called
 * on it before the Uri is used. Setters chain and must be applied before doCmd.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;

public class TakePhotoCallback implements IActivityCallback {
	private final IForm form;
	private boolean upload;
	private String formKey;
	private Long oid;
	private final ViewEvalContext context;
	private final IExecutor executor;
	@Nullable
	private Image comp;
	private IActivityProgress progress;
	/**
	 * Forwarded to UploadImageJob.setUpdateDB.
	 */
	private boolean updataDB;
	private int compressWidth;
	private int compressHeight;
	private boolean cut;
	/**
	 * Written only by doCmd; onResult relies on it still holding the Uri created there.
	 */
	private Uri originalUri;

	public TakePhotoCallback setUpdataDB(boolean updataDB) {
		this.updataDB = updataDB;
		return this;
	}

	public TakePhotoCallback(IForm form, ViewEvalContext context, IExecutor executor) {
		this.form = form;
		this.context = context;
		this.executor = executor;
	}

	public TakePhotoCallback(Image comp, ViewEvalContext context, IExecutor executor) {
		this.comp = comp;
		IImageViewImpl impl = comp.getImpl();
		this.compressWidth = impl == null ? 0 : impl.getWidth();
		this.compressHeight = impl == null ? 0 : impl.getHeight();
		this.form = comp.getForm();
		this.context = context;
		this.executor = executor;
		this.formKey = this.form.getKey();
		this.oid = this.form.getDocument().getOID();
	}

	public void doCmd() {
		this.progress = this.context.getForm().getAndroidProxy().getProgress();
		Fragment fgm = this.form.getAndroidProxy().getFragment();

		// Without a fragment or progress indicator, no capture starts and the executor gets null.
		if (fgm != null && this.progress != null) {
			this.progress.show(true);
			// The destination must exist before launch, because the camera writes into it.
			this.originalUri = MediaStoreCompat.createImageUri(this.form.getAppProxy().getContext(), "jpeg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, this.originalUri);
			// Grants read access on the output Uri to the activity that handles the intent.
			int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
			intent.addFlags(flag);
			// The request code ties the camera result back to this callback's onResult.
			int requestCode = this.form.getAndroidProxy().addCallback(this);
			fgm.startActivityForResult(intent, requestCode);
		} else {
			this.resumeExecutor(null);
		}

	}

	@Override
	public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Cropping is triggered by setCut or the component's meta, as with the album picker;
			// here true is passed to CutCallback instead of false.
			if (cut || (comp != null && comp.getMetaComp().isCut())) {
				new CutCallback(this).doCmd(originalUri, form, fgm, this.context.getContext(), true);
			} else {
				doResult(resultCode, originalUri);
			}
		} else {
			// On cancel, the entry made in doCmd is removed before the indicator is hidden and the
			// executor resumed with null.
			MediaStoreCompat.deleteImageUri(this.context.getContext(), originalUri);
			this.progress.dismiss(true);
			this.resumeExecutor(null);
		}

		return true;
	}

	/**
	 * The parameter shadows the field, so the Uri passed in is the one applied here.
	 */
	boolean doResult(int resultCode, Uri originalUri) {
		if (resultCode == Activity.RESULT_OK) {
			// The entry is refreshed in the MediaStore before any component or upload reads it.
			MediaStoreCompat.updateImage(this.context.getContext(), originalUri);
			if (this.comp != null) {
				if (!this.upload) {
					ChainTaskHelper.setValueAtImpl(this.context, this.comp, originalUri, true);
					this.resumeExecutor(originalUri);
				} else {
					// The local Uri is shown first; the uploaded result replaces it when the job
					// finishes.
					this.comp.setValue(originalUri);
					UploadImageJob job = new UploadImageJob(this.form.getAppProxy().getContext(), this.comp, originalUri).setFormKey(this.formKey).setOid(this.oid).setComponentKey(comp.getKey()).setUpdateDB(updataDB).setCompressHeight(compressHeight).setCompressWidth(compressWidth);
					// Without an executor the job is posted against the form; with one, it is
					// posted through postAsyncJob and the executor is not resumed here.
					if (this.executor == null) {
						AsyncJobUtils.postAsync(this.form, job, null);
					} else {
						AsyncJobUtils.postAsyncJob(this.context, job, this.executor);
					}
				}
			} else {
				this.resumeExecutor(originalUri);
			}
		} else {
			// The non-OK branch deletes the given Uri, matching the cancel path in onResult.
			MediaStoreCompat.deleteImageUri(this.context.getContext(), originalUri);
			this.progress.dismiss(true);
			this.resumeExecutor(null);
		}

		return true;
	}

	public TakePhotoCallback setUpload(boolean upload) {
		this.upload = upload;
		return this;
	}

	public TakePhotoCallback setPath(String formKey, Long oid) {
		this.formKey = formKey;
		this.oid = oid;
		return this;
	}

	/**
	 * Does nothing without an executor; if resume throws, the executor is terminated with that
	 * exception.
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

	public TakePhotoCallback setCut(boolean cut) {
		this.cut = cut;
		return this;
	}
}
