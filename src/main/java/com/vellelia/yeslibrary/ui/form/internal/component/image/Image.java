/*
 * Form image control that shows its string value as an image. A placeholder is shown while
 * loading, and a prompt image is shown when the value is empty or loading returns no bitmap, with
 * an optional mask or corner radius. setImplValue may first ask for storage permission, then
 * onSetValue either takes a bitmap from app resources or loads asynchronously through ImageLoader.
 * A view tag guards the load so late results for an old value are dropped. A click runs the
 * onClick script or opens a full viewer, and a long click offers uploading a new album photo.
 * Upload progress and failure state live in fields and are reapplied on refresh.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.ImageOptiMode;
import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.common.def.ImageViewMode;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.MaskDrawable;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImage;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewProgressImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;
import com.google.android.material.snackbar.Snackbar;

public class Image extends BaseComponent<MetaImage,IImageViewImpl,String> implements View.OnClickListener,View.OnLongClickListener {
	/**
	 * Shown when the value is empty or loading returns no bitmap; set through setPromptImage.
	 */
	private Drawable promptImage;
	/**
	 * Scale type restored after the placeholder forces CENTER_INSIDE; null leaves the current
	 * scale type unchanged.
	 */
	private ImageView.ScaleType scaleType;

	@Nullable
	private Integer imageLoaderRequestCode;

	/**
	 * Progress is shown only while both this and progressAllLength are non-null; both reset on
	 * every value change.
	 */
	@Nullable
	private Long progress;
	@Nullable
	private Long progressAllLength;

	private boolean showUploadFailedIcon;

	public Image(MetaImage meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	@Override
	protected void onBindImpl(@NonNull IImageViewImpl impl) {
		super.onBindImpl(impl);
		// The listener is needed for POP mode, which opens the viewer, or for a non-empty onClick
		// script; the same test in onUnBindImpl must stay in step.
		if (meta.getViewMode() == ImageViewMode.POP || (meta.getOnClick() != null && !TextUtils.isEmpty(meta.getOnClick().getContent()))) {
			impl.setOnClickListener(this);
		}
		impl.setOnLongClickListener(this);
	}

	@Override
	protected void onUnBindImpl(@NonNull IImageViewImpl impl) {
		super.onUnBindImpl(impl);
		if (meta.getViewMode() == ImageViewMode.POP || (meta.getOnClick() != null && !TextUtils.isEmpty(meta.getOnClick().getContent()))) {
			impl.setOnClickListener(null);
		}
		impl.setOnLongClickListener(null);
		// Resource-sourced images never start a loader, so there is nothing to cancel.
		if(meta.getSourceType()!=ImageSourceType.RESOURCE){
			stopImageLoader();
		}
	}

	@Override
	protected void setImplValue(@NonNull IImageViewImpl impl, String value) {
		if(meta.getSourceType()==ImageSourceType.RESOURCE){//从资源获取
			return;
		}
		loadPromptSpaceImage(impl);// 设置值时优先提示，等图片加载成功后在替换
		if (TextUtils.isEmpty(value)) {
			loadPromptImage(impl);
		} else if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q && AppProxyHelper.isLocalPath(value)){//10.0读取本地文件时无需再申请权限
			//ImageLoader要开始访问本地文件之前，检查保存本地文件权限,没有权限显示空白占位图片
			getForm().getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// Runs once the storage permission is granted; the error branch keeps the
					// blank placeholder.
					onSetValue(impl, value);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					//显示空白占位图片
					loadPromptSpaceImage(impl);
				}
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}else{
			onSetValue(impl, value);
		}
	}

	private void onSetValue(IImageViewImpl impl,@NonNull String value) {
		// With USE_RESOURCE, a bitmap found through the app proxy is shown at once; if none is
		// found, it falls through to the async loader.
		if(meta.getOptiMode()==ImageOptiMode.USE_RESOURCE){
			Bitmap image = AppProxyHelper.getBitmap(form.getAppProxy(),value);
			if(image!=null){
				stopImageLoader();
				setBitmap(image, impl);
				return;
			}
		}
		// Cancel first, then tag: stopImageLoader clears the tag, so the reverse order would erase
		// the new value's tag.
		stopImageLoader();
		impl.setTag(R.id.image_prevent_dislocation,value);
		ImageLoader imageLoader = new ImageLoader(form.getAppProxy(), form.getKey(), value, meta.getMaxShowSize(), meta.isShowThumbnail());
		imageLoaderRequestCode = imageLoader.load(new ImageLoader.OnImageCallBack() {
			@Override
			public void onLoadSuccess(@Nullable Bitmap bitmap) {
				imageLoaderRequestCode = null;
				// Reads the bound impl again because the view may have been unbound or given a
				// newer value while loading; a tag mismatch means a newer value owns the view.
				IImageViewImpl impl = getImpl();
				if (impl != null && value.equals(impl.getTag(R.id.image_prevent_dislocation))) {//防止串值
					if (bitmap != null) {
						setBitmap(bitmap, impl);
					} else {
						loadPromptImage(impl);
					}
				}
			}
		});
	}

	@Override
	protected void onRefreshImpl(@NonNull IImageViewImpl impl) {
		// Reapply progress and the upload-failed icon, since neither is kept by the impl itself.
		super.onRefreshImpl(impl);
		setImplProgress(impl);
		setImplShowUploadFailedIcon(impl);
	}

	@Override
	protected void onValueChange(String newValue) {
		super.onValueChange(newValue);
		// A new value drops old upload progress and the failure marker, so they do not show on the
		// new image.
		progress = null;
		progressAllLength = null;
		showUploadFailedIcon = false;
	}

	@Override
	public int getComponentType() {
		return ControlType.IMAGE;
	}

	@Override
	public void onClick(View v) {
		// SELF runs the onClick script; every other view mode opens ImageViewerFragment.
		if (meta.getViewMode() == ImageViewMode.SELF) {
			ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
			entry.setComponent(this);
			entry.addBaseScript(meta.getOnClick(), null, null);
			entry.post();
		} else {//大图模式
			Fragment fgm = form.getAndroidProxy().getFragment();
			if (fgm != null) {
				String path = meta.getImage();
				ImageViewerFragment imageViewer;
				// Resource images are passed as a decoded bitmap; otherwise the form key and
				// current value are passed.
				if(meta.getSourceType()==ImageSourceType.RESOURCE){
					Bitmap bitmap = AppProxyHelper.getBitmap(getForm().getAppProxy(),path);
					imageViewer = ImageViewerFragment.newInstance(bitmap, meta.isViewOpt());
				}else{
					imageViewer = ImageViewerFragment.newInstance(form.getKey(), getValue(), meta.isViewOpt());
				}
				// The fragment tag joins form id, class name, key and id, so each component gets
				// its own viewer tag.
				imageViewer.show(fgm.getChildFragmentManager(),form.getId() + getClass().getName() + getKey() + getId());
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// The long press is consumed only when the control is enabled; otherwise false is returned
		// and nothing is shown.
		if(isEnable()) {
			Snackbar.make(v, R.string.image_upload, Snackbar.LENGTH_LONG).setAction(R.string.image_album_src, new View.OnClickListener() {
				@Override
				public void onClick(View v) {//上传新的图片需要从相册中选择
					new PhotoAlbumCallback(Image.this).setUpload(true).doCmd();
				}
			}).show();
			return true;
		}
		return false;
	}

	public void setPromptImage(Drawable promptImage) {
		this.promptImage = promptImage;
	}

	private void loadPromptImage(IImageViewImpl impl) {
		stopImageLoader();
		if (scaleType != null) {
			impl.setScaleType(scaleType);
		}
		impl.setImageDrawable(promptImage);
	}

	private void loadPromptSpaceImage(IImageViewImpl impl) {
		if (impl.getDrawable() == null) {// 后面已经设置过图片不需要重复显示
			impl.setImageDrawable(ContextCompat.getDrawable(impl.getContext(), R.mipmap.circle));
			impl.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
	}

	/**
	 * Undoes the placeholder's CENTER_INSIDE by restoring the configured scale type, if any.
	 */
	private void clearSpaceImage(IImageViewImpl impl) {
		if (scaleType != null) {
			impl.setScaleType(scaleType);
		}
	}

	private void setBitmap(@Nullable Bitmap bitmap, IImageViewImpl impl) {
		clearSpaceImage(impl);
		IAppProxy appProxy = form.getAppProxy();
		int radius = MetricsUtil.dip2px(meta.getRadius());
		Bitmap maskBitmap = AppProxyHelper.getBitmap(appProxy,meta.getMaskImage());
		// Example: radius 0 and no mask image sets the bitmap directly; a positive converted
		// radius or a mask bitmap wraps it in MaskDrawable with both.
		if (radius <= 0 && maskBitmap==null) {
			impl.setImageBitmap(bitmap);
		} else {
			impl.setImageDrawable(new MaskDrawable(new BitmapDrawable(appProxy.getResources(),bitmap), maskBitmap,radius));
		}
	}

	/**
	 * Clears the tag on the bound view and cancels the pending request, so a late callback finds
	 * no matching tag.
	 */
	private void stopImageLoader() {
		IImageViewImpl impl = getImpl();
		if(impl!=null){
			impl.setTag(R.id.image_prevent_dislocation,null);
		}
		if(imageLoaderRequestCode!=null){
			ImageLoader.cancelLoad(imageLoaderRequestCode);
		}
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	@Override
	protected void setImplBadge(@NonNull IImageViewImpl impl, @Nullable Integer badgeNumber) {
		if (badgeNumber == null) {
			impl.removeBadge();
		} else {
			impl.addBadge(badgeNumber);
		}
	}

	@MainThread
	public void setProgress(@Nullable Long progress,@Nullable Long progressAllLength) {
		// When uploadProgress is 0, progress is ignored entirely and not stored.
		if (meta.uploadProgress() == 0){
			return;
		}
		this.progress = progress;
		this.progressAllLength = progressAllLength;
		IImageViewImpl impl = getImpl();
		if(impl!=null){
			setImplProgress(impl);
		}
	}

	private void setImplProgress(@NonNull IImageViewImpl impl) {
		// Only impls that implement IImageViewProgressImpl can show progress; others ignore it.
		if (impl instanceof IImageViewProgressImpl){
			IImageViewProgressImpl progressImpl = (IImageViewProgressImpl) impl;
			if (progress != null && progressAllLength != null){
				progressImpl.showProgress(progress,progressAllLength);
			}else {
				progressImpl.hideProgress();
			}
		}
	}

	@MainThread
	public void setShowUploadFailedIcon(boolean showUploadFailedIcon) {
		// Stored even with no bound impl, so a later onRefreshImpl can apply it.
		this.showUploadFailedIcon = showUploadFailedIcon;
		IImageViewImpl impl = getImpl();
		if(impl!=null){
			setImplShowUploadFailedIcon(impl);
		}
	}

	private void setImplShowUploadFailedIcon(@NonNull IImageViewImpl impl) {
		if (showUploadFailedIcon){
			impl.addUploadFailedIcon();
		}else {
			impl.removeUploadFailedIcon();
		}
	}
}
