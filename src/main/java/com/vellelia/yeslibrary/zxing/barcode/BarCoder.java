/*
 * Shows a string value as a barcode or QR code image in an image view. setImplValue clears the
 * image for empty values and skips work when the view's tag already names the value. Otherwise it
 * posts a job that builds the bitmap with newBarcodeBitmap and applies it when the job completes.
 * The view tag and pendingValue are the shared state: the tag records which value the current
 * image shows, and pendingValue lets a late job for a replaced value drop its result. The encoder
 * class is loaded by reflection and picked from the configured code type.
 */
package com.vellelia.yeslibrary.zxing.barcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.common.def.BarCodeType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaBarCoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.encode.ICodeEncoder;

import java.lang.reflect.Constructor;

public class BarCoder extends BaseComponent<MetaBarCoder, IImageViewImpl, String> {
	/**
	 * Fraction of the screen's smaller side used as the bitmap size.
	 */
	private static final float BITMAP_PREF_SIZE = 1 / 3F;

	/** The value most recently passed to setImplValue; only a job for this value may apply its bitmap. */
	private String pendingValue;

	public BarCoder(MetaBarCoder meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	@Override
	protected void setImplValue(@NonNull IImageViewImpl impl, String value) {
		super.setImplValue(impl, value);
		// Recorded before the early returns, so a job still running for an earlier value sees the
		// change and discards its bitmap, even when the new value is empty.
		pendingValue = value;

		// Clearing the tag as well as the image means that setting the same value again later is
		// not mistaken for an image that is already shown.
		if (TextUtils.isEmpty(value)) {
			impl.setImageDrawable(null);
			impl.setTag(R.id.component_value, null);
			return;
		}

		// A tag equal to the value means the current image already shows it, so no job is posted.
		if (this.notNeedCreateBarCode(impl, value)) {
			return;
		}

		// Build the bitmap in the background, then apply it on the UI thread
		AsyncJobUtils.postAsync(form, new BaseAsyncJob<Bitmap>() {
			@Override
			public Bitmap doInBackground() throws Exception {
				IImageViewImpl impl = getImpl();
				// Checked again when the job runs, because getImpl may now return null or another
				// job may already have applied this value.
				if (impl == null || notNeedCreateBarCode(impl, value)) {
					return null;
				}
				return newBarcodeBitmap(impl, value);
			}

			@Override
			public Object onPostExecute(Bitmap result) throws Exception {
				IImageViewImpl impl = getImpl();
				// The result is applied only if the view still exists, the value has not been
				// replaced since this job was posted, and no other job has applied it yet. A null
				// result from a failed encoding is still applied and tagged.
				if (impl == null || !value.equals(pendingValue) || notNeedCreateBarCode(impl, value)) {
					return null;
				}
				impl.setImageBitmap(result);
				impl.setTag(R.id.component_value, value);
				return super.onPostExecute(result);
			}
		}, null);
	}

	/**
	 * Uses value.equals, so value must be non-null; both callers only reach here after the empty
	 * check.
	 */
	private boolean notNeedCreateBarCode(@NonNull IImageViewImpl impl, String value) {
		return value.equals(impl.getTag(R.id.component_value));
	}

	public int getComponentType() {
		return ControlType.BARCODER;
	}

	/**
	 * Returns null when the text is empty, there is no activity or window manager, or anything
	 * throws; a thrown error is logged.
	 */
	@WorkerThread
	@Nullable
	private Bitmap newBarcodeBitmap(@NonNull IImageViewImpl impl, String text) {
		try {
			if (TextUtils.isEmpty(text)) {
				return null;
			}

			FormActivity activity = form.getAndroidProxy().getActivity();
			if (activity == null) {
				return null;
			}

			// The intent is never started; it only carries the encoding parameters to the encoder
			// constructors.
			final Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setAction("com.google.zxing.client.android.ENCODE");
			intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
			intent.putExtra("ENCODE_DATA", text);
			// The name is parsed back later with BarcodeFormat.valueOf. If it is not a
			// BarcodeFormat constant name, valueOf throws and the catch returns null.
			intent.putExtra("ENCODE_FORMAT", BarCodeType.toString(meta.getCodeType()));


			WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			if (manager == null) {
				return null;
			}

			Display display = manager.getDefaultDisplay();

			Point dimensionsPoint = new Point();
			display.getSize(dimensionsPoint);

			int width = dimensionsPoint.x;
			int height = dimensionsPoint.y;

			int smallerDimension = Math.min(width, height);
			// For example, a 1080x1920 display gives min 1080, and 1080 * 1/3 = 360 pixels as the
			// encoder's size.
			smallerDimension = (int) (smallerDimension * BITMAP_PREF_SIZE);

			ICodeEncoder encoder;
			// QR_CODE uses an encoder whose constructor takes an extra boolean, passed false;
			// every other format uses the three-argument barcode encoder. Both classes are found
			// by name and their constructors are made accessible. The cast fails unless the class
			// implements ICodeEncoder.
			if (BarcodeFormat.valueOf(intent.getStringExtra("ENCODE_FORMAT")) == BarcodeFormat.QR_CODE) {
				Class<?> qrCodeEncoderClass = Class.forName("com.google.zxing.client.android.encode.QRCodeEncoder");
				Constructor<?> constructor = qrCodeEncoderClass.getDeclaredConstructor(Context.class, Intent.class, int.class, boolean.class);
				constructor.setAccessible(true);
				encoder = (ICodeEncoder) constructor.newInstance(activity, intent, smallerDimension, false);
			} else {
				Class<?> barcodeEncoderClass = Class.forName("com.google.zxing.client.android.encode.BarcodeEncoder");
				Constructor<?> constructor = barcodeEncoderClass.getDeclaredConstructor(Context.class, Intent.class, int.class);
				constructor.setAccessible(true);
				encoder = (ICodeEncoder) constructor.newInstance(activity, intent, smallerDimension);
			}

			return encoder.encodeAsBitmap();

		} catch (Throwable e) {
			LogUtils.printStackTrace(e);
		}

		return null;
	}
}
