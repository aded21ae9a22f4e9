/*
 * Form control that shows an animated GIF from its string value, loaded asynchronously through
 * ImageLoader and wrapped in GIFDrawable. Each new value cancels the previous load and tags the
 * view with that value. The load callback draws only if the tag still matches, so a slow earlier
 * load cannot overwrite a newer value. If the meta defines a non-empty onClick script, a click
 * posts that script through ChainTaskQueueEntry. The listener is attached on bind and removed on
 * unbind, and unbind also cancels any pending load.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.graphics.Movie;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.compat.GIFDrawable;
import com.vellelia.yeslibrary.meta.form.component.control.MetaGIFImage;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class GIFImage extends BaseComponent<MetaGIFImage,IImageViewImpl,String> implements View.OnClickListener {
	/**
	 * Fixed at construction from the meta, so bind and unbind attach and detach the click listener
	 * consistently.
	 */
	private final boolean hasOnClick;

	@Nullable
	private Integer imageLoaderRequestCode;

	public GIFImage(MetaGIFImage meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		hasOnClick = meta.getOnClick() != null && !TextUtils.isEmpty(meta.getOnClick().getContent());
	}

	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	@Override
	protected void setImplValue(@NonNull IImageViewImpl impl, String value) {
		if(meta.getSourceType()==ImageSourceType.RESOURCE){//从资源获取
			return;
		}
		if(!TextUtils.isEmpty(value)){
			// Stop must come before tagging, because stopImageLoader clears the tag on the bound
			// view.
			stopImageLoader();
			impl.setTag(R.id.image_prevent_dislocation,value);
			ImageLoader imageLoader = new ImageLoader(form.getAppProxy(), form.getKey(), value);
			imageLoaderRequestCode = imageLoader.GIFLoad(new ImageLoader.OnGIFCallBack() {
				@Override
				public void onLoadSuccess(@Nullable Movie movie) {
					// The request has finished, so its code no longer needs cancelling.
					imageLoaderRequestCode = null;
					if (value.equals(impl.getTag(R.id.image_prevent_dislocation))) {
						impl.setImageDrawable(new GIFDrawable(movie));
					}
				}
			});
		}else {
			// An empty or null value cancels loading and clears the drawable.
			stopImageLoader();
			impl.setImageDrawable(null);
		}
	}

	@Override
	protected void onBindImpl(@NonNull IImageViewImpl impl) {
		super.onBindImpl(impl);
		if (hasOnClick) {
			impl.setOnClickListener(this);
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull IImageViewImpl impl) {
		super.onUnBindImpl(impl);
		if (hasOnClick) {
			impl.setOnClickListener(null);
		}
		stopImageLoader();
	}

	@Override
	public int getComponentType() {
		return ControlType.GIFIMAGE;
	}

	@Override
	public void onClick(View v) {
		ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
		entry.setComponent(this);
		entry.addBaseScript(meta.getOnClick(), null, null);
		entry.post();
	}

	private void stopImageLoader() {
		IImageViewImpl impl = getImpl();
		if(impl!=null){
			impl.setTag(R.id.image_prevent_dislocation,null);
		}
		if(imageLoaderRequestCode!=null){
			ImageLoader.cancelLoad(imageLoaderRequestCode);
		}
	}
}
