/*
 * Adds editing and lookup to a dictionary field on top of the display-only base. While a view is
 * bound it holds editor, focus, text, lookup and clear listeners, and unbinding removes them
 * again. A lookup click runs ChooseFilter, then CalFilterValue, then posts a paged query job; the
 * query result comes back through apply and opens a selection popup. Editor actions, focus loss
 * and clear clicks all go through locate, which either clears the value or runs the same filter
 * chain before posting a locate job. The locating flag makes locate a no-op until something calls
 * setLocating with false.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectPop;
import com.vellelia.yeslibrary.ui.base.TextChangedWatcher;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IDictImpl;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("unchecked")
public abstract class BaseDict<T> extends BaseOnlyShowDict<IDictImpl, T> implements View.OnClickListener, Function<Pair<Integer, Item[]>, Void>,
		View.OnFocusChangeListener, TextView.OnEditorActionListener, ISelectPop {

	/**
	 * Row count for the first query page, which always starts at offset 0.
	 */
	static final int MAX_ROWS = 15;
	/**
	 * Passed unchanged to DictGetQueryDataJob next to MAX_ROWS.
	 */
	static final int PAGE_INDICATOR_COUNT = 3;

	/**
	 * Field name handed to DictLocateJob together with the typed text.
	 */
	private static final String field = "Code";

	/**
	 * Set by locate before its asynchronous chain starts; while true, every further locate call
	 * returns at once.
	 */
	private boolean locating = false;

	/**
	 * Written by ChooseFilter when a filter is chosen and cleared by reChooseFilter; a non-null
	 * value lets ChooseFilter skip condition evaluation.
	 */
	@Nullable
	MetaFilter metaFilter;// 最终的metaFilter
	/**
	 * Built by CalFilterValue and reused by it while non-null, so its values stay the same until
	 * reChooseFilter clears it.
	 */
	@Nullable
	DictItemFilter filter;// 最终的filter
	private String lookupText;// 上次查找的内容
	@Nullable
	private AttrsMap viewInfo;
	@Nullable
	private AttrsMap listItem;
	@Nullable
	private AttrsMap cancelButtonInfo;
	@Nullable
	private AttrsMap confirmButtonInfo;
	@Nullable
	private AttrsMap textEditorInfo;
	@Nullable
	private AttrsMap clearButtonInfo;
	@Nullable
	private ArrayList<String> popHistories;
	/**
	 * Only created for editable metadata, so bind and unbind both check for null.
	 */
	@Nullable
	private final TextChangedWatcher textChangedWatcher;

	/**
	 * The clear listener is created here so that the final field declared further down holds a
	 * single instance, which bind attaches and unbind detaches.
	 */
	BaseDict(MetaDict meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		if (meta.isEditable()) {
			textChangedWatcher = TextChangedWatcher.newInstance(this);
		} else {
			textChangedWatcher = null;
		}
		clearClickListener = new ClearClickListener();
	}

	@Override
	protected void onBindImpl(@NonNull IDictImpl impl) {
		super.onBindImpl(impl);
		if (meta.isEditable()) {
			impl.setOnEditorActionListener(this);
			impl.setOnFocusChangeListener(this);
			if (textChangedWatcher != null) {
				impl.addTextChangedListener(textChangedWatcher);
			}
		}
		impl.setOnLookupClickListener(this);
		impl.setOnClearClickListener(clearClickListener);
	}

	@Override
	protected void onUnBindImpl(@NonNull IDictImpl impl) {
		super.onUnBindImpl(impl);
		if (meta.isEditable()) {
			impl.setOnEditorActionListener(null);
			impl.setOnFocusChangeListener(null);
			if (textChangedWatcher != null) {
				impl.removeTextChangedListener(textChangedWatcher);
			}
		}
		impl.setOnLookupClickListener(null);
		impl.setOnClearClickListener(null);
	}

	@Override
	public void onClick(View v) {
		showSelect(v);
	}

	@Override
	public void showSelect(View v) {
		IDictImpl impl = getImpl();
		if (impl == null) {
			return;
		}
		String text = impl.getText().toString();
		// For example, if the view shows "Red" and the current value's caption is also "Red", the
		// query text becomes "" so the list is not narrowed to the current value.
		lookupText = ComponentHelper.isEqu(text, valueCaption) ? "" : text;// 如果显示的文字和当前值的caption相同，则查询的文字置空
		new ChooseFilter(this, meta.getItemKey(), new Function<ChooseFilter.Result, Void>() {
			@Override
			public Void apply(ChooseFilter.Result t) {
				new CalFilterValue(BaseDict.this, new Function<DictItemFilter, Void>() {
					@Override
					public Void apply(DictItemFilter t) {
						// May be null when ChooseFilter finds no filter, since CalFilterValue then
						// passes null.
						BaseDict.this.filter = t;
						DictGetQueryDataJob job = new DictGetQueryDataJob(BaseDict.this, form.getAndroidProxy().getActivity(),
								meta.getItemKey(), 0, MAX_ROWS, PAGE_INDICATOR_COUNT, lookupText, meta.getStateMask(),
								BaseDict.this.filter, null, form.getKey(), getKey(), form.getMetaForm().isOffLine());
						AsyncJobUtils.postAsync(form, job, null);
						return null;
					}
				}).apply(t);
				return null;
			}
		}).apply(this);
	}

	@Override
	@Nullable
	public IItemFilter getFilter() {
		return filter;
	}

	protected String getLookupText() {
		return lookupText;
	}

	@Override
	@Nullable
	public MetaFilter getMetaFilter() {
		return metaFilter;
	}

	@Override
	public void reChooseFilter() {
		metaFilter = null;
		filter = null;
		new ChooseFilter(this, meta.getItemKey(), null).apply(this);
	}

	@Override
	public Void apply(Pair<Integer, Item[]> pair) {
		Item[] items = pair.second;
		ArrayList<Item> itemList = new ArrayList<>(items.length);
		Collections.addAll(itemList, items);
		String selectValue = "";

		Bundle args = DictSelectFragmentProxy.newBundle(form.getId(), getKey(), getRowIndex(), itemList, selectValue);
		showPopFragment(args);
		return null;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String value = v.getText().toString();
		locate(v, value);
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		onBaseFocusChange(v, hasFocus);
		// The value is located only when focus is lost; the existence check stops work on a
		// component that has been removed from the form.
		if (!hasFocus) {
			if (!ComponentHelper.isComponentExist(this)) {// 控件可能已不存在
				return;
			}
			String value = ((TextView) v).getText().toString();
			locate(v, value);
		}
	}

	/**
	 * Passing null makes locate take its empty-text branch, which clears the value if one is set.
	 */
	private class ClearClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			locate(v, null);
		}
	}

	/**
	 * Clear button handler shared across bind and unbind.
	 */
	private final BaseDict<T>.ClearClickListener clearClickListener;

	protected void setPopHistories(@Nullable ArrayList<String> popHistories) {
		this.popHistories = popHistories;
	}

	@Nullable
	protected ArrayList<String> getPopHistories() {
		return popHistories;
	}

	public void setViewInfo(@Nullable AttrsMap view, @Nullable AttrsMap Item, @Nullable AttrsMap cancelBtn, @Nullable AttrsMap confirmBtn, @Nullable AttrsMap textEditor, @Nullable AttrsMap clearBtn) {
		viewInfo = view;
		listItem = Item;
		cancelButtonInfo = cancelBtn;
		confirmButtonInfo = confirmBtn;
		textEditorInfo = textEditor;
		clearButtonInfo = clearBtn;
	}

	@Nullable
	protected AttrsMap getCancelButtonInfo() {
		return cancelButtonInfo;
	}

	@Nullable
	protected AttrsMap getConfirmButtonInfo() {
		return confirmButtonInfo;
	}

	@Nullable
	protected AttrsMap getTextEditorInfo() {
		return textEditorInfo;
	}

	@Nullable
	protected AttrsMap getClearButtonInfo() {
		return clearButtonInfo;
	}

	@Nullable
	protected AttrsMap getViewInfo() {
		return viewInfo;
	}

	@Nullable
	protected AttrsMap getListItem() {
		return listItem;
	}

	public void locate() {
		final IDictImpl impl = getImpl();
		if (impl != null) {
			locate((View) impl, impl.getText().toString());
		}
	}

	void setText(CharSequence text) {
		IDictImpl impl = getImpl();
		if (impl != null) {
			impl.setText(text);
			// Puts the caret after the last character.
			impl.setSelection(impl.getText().length());
		}
	}

	void setDictItem(Item... items) {
		// Requires at least one item; only the first is set, through the chain task helper.
		ChainTaskHelper.setValueAtImpl(null, this, items[0], true);
	}

	void setLocating(boolean locating) {
		this.locating = locating;
	}

	private void showPopFragment(Bundle args) {
		IDictImpl impl = getImpl();
		if (impl != null) {
			// Focus is requested before the popup opens.
			impl.requestFocus();
		}
		int type = 0;
		// 编辑类型为2时弹出类型为2，否则为3
		if (meta.getEditType() == SelectEditType.SIDESLIP) {
			type = IPopFragmentProxy.TYPE_DICT;
		} else {
			type = IPopFragmentProxy.TYPE_DICT_SELECT;
		}
		PopFragmentProxyHelper.showPopFragment(type, meta.getEditType(), form, args, this.getCaption(), false);
	}

	private void locate(View view, final String query) {
		// Repeated triggers, such as an editor action followed by focus loss, are dropped while a
		// locate is in flight.
		if (this.locating) {
			return;
		}
		// Empty or null text clears the value through a chain queue entry, but only when a value
		// is currently set.
		if (TextUtils.isEmpty(query)) {
			Object value = this.getValue();
			if (value != null) {
				ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
				entry.setValue(this, null, true);
				entry.post();
			}
			return;
		}
		if (query.equals(valueCaption)) {// 如果查询文本和当前值一致，不查询
			return;
		}
		// Set before the filter chain starts so that calls arriving while it runs are ignored.
		this.locating = true;
		new ChooseFilter(this, meta.getItemKey(), new Function<ChooseFilter.Result, Void>() {
			@Override
			public Void apply(ChooseFilter.Result t) {
				CalFilterValue value = new CalFilterValue(BaseDict.this, new Function<DictItemFilter, Void>() {
					@Override
					public Void apply(DictItemFilter t) {
						// This callback does not store the filter itself; CalFilterValue already
						// attaches a newly built filter to the dict.
						DictLocateJob task = new DictLocateJob(BaseDict.this, meta.getItemKey(), field, query, t, null, meta.getStateMask());
						AsyncJobUtils.postAsync(form, task, null);
						return null;
					}
				});
				value.apply(t);
				return null;
			}
		}).apply(this);
	}
}
