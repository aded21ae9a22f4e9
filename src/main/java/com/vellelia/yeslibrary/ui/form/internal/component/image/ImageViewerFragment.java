/*
 * Shows one image in a full-screen dialog, taken either from a passed bitmap or from a path
 * fetched through ImageLoader. The factories pack the source into arguments, and onCreate reads
 * them back. onCreateView stacks a spinning loading indicator over the image view, and
 * onViewCreated either shows the bitmap at once or starts a load whose callback hides the
 * indicator. The pending request code is kept so onDestroy can cancel a load that never finished.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.ui.form.impl.photoview.PhotoView;

public class ImageViewerFragment extends DialogFragment implements View.OnClickListener {

	private static final String EXTRA_IMAGE = "bitmap";
	private static final String LOADER_PATH = "loaderPath";
	private static final String EXTRA_OPT = "opt";
	private AppCompatImageView mImageView;
	private AppCompatImageView loading;
	@Nullable
	private Bitmap bitmap;
	/**
	 * Null while no load is pending: set from load() and cleared in the success callback, so
	 * onDestroy cancels only unfinished requests.
	 */
	@Nullable
	private Integer imageLoaderRequestCode;

	/**
	 * True picks PhotoView over a plain AppCompatImageView for the image.
	 */
	private boolean viewOpt;
	private String path;

	// 表单key，只用在新的下载机制的时候，也就是用于开启viewer时使用本地模块进行图片获取
	// 之所以不用上面的viewOpt作为是否使用本地模块获取图片的判断，是因为签章图片也会调起viewer，
	// 但签章图片直接用网络模块获取即可
	private String formKey;

	/**
	 * Leaves the path unset, so onViewCreated shows this bitmap directly and hides the indicator.
	 */
	public static ImageViewerFragment newInstance(@Nullable Bitmap bitmap, boolean viewOpt) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(EXTRA_IMAGE, bitmap);
		bundle.putBoolean(EXTRA_OPT, viewOpt);

		ImageViewerFragment fgm = new ImageViewerFragment();
		fgm.setArguments(bundle);
		return fgm;
	}

	/**
	 * A non-empty path makes onViewCreated start an asynchronous load; the "form_key" key must
	 * match the one read in onCreate.
	 */
	public static ImageViewerFragment newInstance(String formKey, String path, boolean viewOpt) {
		Bundle bundle = new Bundle();
		bundle.putString("form_key", formKey);
		bundle.putString(LOADER_PATH, path);
		bundle.putBoolean(EXTRA_OPT, viewOpt);

		ImageViewerFragment fgm = new ImageViewerFragment();
		fgm.setArguments(bundle);
		return fgm;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// Without arguments every field keeps its default, so the view later shows no bitmap and
		// no load starts.
		if (arguments == null) {
			return;
		}
		bitmap = getArguments().getParcelable(EXTRA_IMAGE);
		viewOpt = arguments.getBoolean(EXTRA_OPT);
		path = arguments.getString(LOADER_PATH);
		formKey = arguments.getString("form_key");
	}

	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frameLayout = new FrameLayout(getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		loading = new AppCompatImageView(getContext());
		loading.setImageResource(R.drawable.rorate_loading);
		if (viewOpt) {
			mImageView = new PhotoView(inflater.getContext());
		} else {
			mImageView = new AppCompatImageView(inflater.getContext());
		}
		if (getDialog().getWindow() != null) {
			getDialog().getWindow().setBackgroundDrawableResource(R.color.image_dialog_bg);
		}
		mImageView.setLayoutParams(layoutParams);
		mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		loading.setLayoutParams(layoutParams);
		loading.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		frameLayout.addView(mImageView);
		// Added last so the indicator draws above the image while it is being fetched.
		frameLayout.addView(loading);
		return frameLayout;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The cast requires rorate_loading to be an animation drawable; starting it spins the
		// indicator until hidden.
		AnimationDrawable animationDrawable = (AnimationDrawable) loading.getDrawable();
		animationDrawable.start();
		mImageView.setOnClickListener(this);
		// A null or empty path means bitmap mode.
		if (TextUtils.isEmpty(path)) {
			mImageView.setImageBitmap(bitmap);
			loading.setVisibility(View.GONE);
		} else {
			Context context = getContext();
			// Returning here leaves the indicator spinning and no request pending.
			if (context == null) {
				return;
			}
			IAppProxy appProxy = DefaultApplication.getAppProxy(context);
			ImageLoader loader = new ImageLoader(appProxy, formKey, path);
			imageLoaderRequestCode = loader.load(new ImageLoader.OnImageCallBack() {
				@Override
				public void onLoadSuccess(@Nullable Bitmap bitmap) {
					imageLoaderRequestCode = null;
					loading.setVisibility(View.GONE);
					mImageView.setImageBitmap(bitmap);
				}
			}, false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a load that has not succeeded is cancelled, so its callback does not touch views of
		// a destroyed fragment.
		if (imageLoaderRequestCode != null) {
			ImageLoader.cancelLoad(imageLoaderRequestCode);
		}
		mImageView.destroyDrawingCache();
		loading.destroyDrawingCache();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity(), R.style.Theme_AppCompat_Light_DialogWhenLarge);
	}

	@Override
	public void onClick(View v) {
		// Any tap on the image closes the dialog.
		dismiss();
	}
}
