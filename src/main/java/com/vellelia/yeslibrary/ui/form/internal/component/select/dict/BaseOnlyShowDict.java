/*
 * Display-only dictionary component that turns selected items into a caption and keeps both the
 * items and the caption. Construction fails unless the metadata has an itemKey. Item data is
 * resolved through the item cache; when an object id is missing from the cache, resolution is
 * posted as an asynchronous job instead. When a depended value changes, it re-chooses the filter
 * and queues a task that may set the value again. Filter accessors here return null and
 * reChooseFilter does nothing; BaseDict overrides them.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IDict;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public class BaseOnlyShowDict<I extends ITextViewImpl, T> extends BaseTextComponent<MetaDict, I, T> implements IDict {

	/**
	 * Caption last written to the view; BaseDict compares typed text against it to skip needless
	 * queries.
	 */
	String valueCaption;
	private ArrayList<Item> itemValue;

	/**
	 * Throws RuntimeException when the item key is null or empty.
	 */
	BaseOnlyShowDict(MetaDict meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		if (TextUtils.isEmpty(meta.getItemKey())) {
			throw new RuntimeException(String.format("字典%s必须有itemKey!", meta.getKey()));
		}
	}

	@Override
	public int getComponentType() {
		return ControlType.DICT;
	}

	@Override
	public void dependedValueChange(final String targetField, final String dependedField, @Nullable final Object value) throws Exception {
		super.dependedValueChange(targetField, dependedField, value);
		// 字典过滤条件依赖的值改变了
		final MetaFilter oldFilter = getMetaFilter();
		reChooseFilter();
		// 重新设置一下值
		form.getChainQueue().push(new ChainTask() {
			@Override
			public IDelayDo doTask() throws Exception {
				MetaFilter newFilter = BaseOnlyShowDict.this.getMetaFilter();
				// The value is set again only if the new filter depends on the changed field, or
				// if a filter existed before and none is chosen now.
				if (newFilter != null) {
					List<String> fields = newFilter.getDependedFields();
					if (fields != null && fields.contains(dependedField)) {
						getChainTaskQueue().push(new SetValueTask(BaseOnlyShowDict.this, value, true));
					}
				} else if (oldFilter != null) {
					getChainTaskQueue().push(new SetValueTask(BaseOnlyShowDict.this, value, true));
				}
				return null;
			}
		});
	}

	@Override
	@Nullable
	public IItemFilter getFilter() {
		return null;
	}

	@Nullable
	public MetaFilter getMetaFilter() {
		return null;
	}

	public void reChooseFilter() {
	}

	public String getItemKey() {
		return meta.getItemKey();
	}

	void setItemValue(Item... items) {
		I impl = getImpl();
		if (impl != null) {
			setItemValue(impl, items);
		}
	}

	/**
	 * Null items yield an empty list. Null entries are kept in itemValue but skipped in the
	 * caption. For example, captions "A", null and "B" produce "A;B" once the trailing separator
	 * is cut off.
	 */
	private void setItemValue(I impl, Item... items) {
		itemValue = items == null ? new ArrayList<Item>() : new ArrayList<>(Arrays.asList(items));
		String caption;
		if (items == null || items.length == 0) {
			caption = "";
		} else if (items.length == 1) {
			if (items[0] != null) {
				caption = items[0].getCaption();
			} else {
				caption = "";
			}
		} else {
			StringBuilder sb = new StringBuilder();
			for (Item i : items) {
				if (i != null) {
					sb.append(i.getCaption());
					sb.append(';');
				}
			}
			caption = sb.toString();
			if (caption.endsWith(";")) {
				caption = caption.substring(0, caption.length() - 1);
			}
		}
		valueCaption = caption;
		impl.setText(caption);
		if (impl instanceof IEditTextImpl) {
			((IEditTextImpl) impl).setSelection(impl.getText().length());
		}
	}

	/**
	 * An empty or null array clears the view. A non-null, non-zero id that is not in the cache
	 * posts DictSetImplValueJob for the whole array and returns. Otherwise the cached items are
	 * converted, and a null conversion leaves the view unchanged.
	 */
	void setViewValue(I impl, ItemData... value) {
		if (value == null || value.length == 0) {
			setItemValue(impl);
		}else {
			DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(this.meta.getItemKey());
			for (ItemData data : value) {
				if (data != null){
					Long oid = data.getOID();
					if (oid != null && oid != 0 && !cache.exists(oid)) {
						DictSetImplValueJob job = new DictSetImplValueJob(this, value);
						AsyncJobUtils.postAsync(form, job, null);
						return;
					}
				}
			}
			Item[] items = DictUtils.itemConvert(cache.getItems(value));
			if (items != null) {
				setItemValue(impl, items);
			}
		}
	}

	protected ArrayList<Item> getItemValue() {
		return itemValue;
	}

}
