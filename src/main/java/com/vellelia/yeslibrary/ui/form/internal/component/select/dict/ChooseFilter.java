/*
 * Chooses which filter applies to a dictionary from the first item filter whose itemKey equals the
 * given key. apply reports null when there is no such item filter. If the dict already has a
 * metaFilter, apply reports that filter's index, found by identity. Otherwise it tests conditions
 * in order from index 0: an empty condition is accepted at once, while script conditions are
 * evaluated asynchronously and a false result moves on to the next. If every condition fails,
 * metaFilter becomes null and the callback gets null.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

class ChooseFilter implements Function<BaseDict, Void> {
	private final BaseDict dict;
	private MetaItemFilter itemFilter;
	@Nullable
	private final Function<Result, Void> calItemFilter;// 找出最合适的filter后的回调。

	ChooseFilter(BaseDict<?> dict, String itemKey, @Nullable Function<Result, Void> calItemFilter) {
		this.calItemFilter = calItemFilter;
		this.dict = dict;

		MetaItemFilterCollection filters = dict.getMetaComp().getFilters();
		if (filters != null) {
			for (MetaItemFilter filter : filters) {
				if (itemKey.equals(filter.getItemKey())) {
					itemFilter = filter;
					break;
				}
			}
		}
	}

	@Override
	public Void apply(BaseDict comp) {
		if (itemFilter == null) {
			// 如果没有itemKey相同的过滤
			if (calItemFilter != null) {
				calItemFilter.apply(null);// 执行回调函数。
			}
			return null;
		}

		// If the stored filter is not found by identity, or there is no callback, nothing is
		// reported.
		if (comp.metaFilter != null) {
			if (calItemFilter != null) {
				for (int i = 0; i < itemFilter.size(); i++) {
					if (comp.metaFilter == itemFilter.get(i)) {
						calItemFilter.apply(new Result(itemFilter, i));
						return null;
					}
				}
			}
			return null;
		}
		// checkCondition returns false after it has already chosen a filter with an empty
		// condition; only non-empty conditions are evaluated as scripts.
		if (checkCondition(0)) {
			// 从第一条件开始计算
			ChainTaskHelper.evalScript(comp, itemFilter.get(0).getCondition(), new CallBack(0), null);
		}
		return null;
	}

	private boolean checkCondition(int index) {
		String condition = itemFilter.get(index).getCondition();
		if (TextUtils.isEmpty(condition)) {
			dict.metaFilter = itemFilter.get(index);

			if (calItemFilter != null) {
				calItemFilter.apply(new Result(itemFilter, index));
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Handles one condition's script result; a false result moves on to the next index.
	 */
	private class CallBack implements Consumer<Object> {
		private final int selfIndex;

		public CallBack(int selfIndex) {
			super();
			this.selfIndex = selfIndex;
		}

		@Override
		public void accept(Object result) {
			Boolean res = TypeConvertor.toBoolean(result);
			if (res) {
				dict.metaFilter = itemFilter.get(selfIndex);
				// 结束。找到最合适的filter
				if (calItemFilter != null) {
					calItemFilter.apply(new Result(itemFilter, selfIndex));
				}
			} else {
				// 条件不成立。
				if (selfIndex + 1 < itemFilter.size()) {
					int n = selfIndex + 1;
					if (checkCondition(n)) {
						ChainTaskHelper.evalScript(dict, itemFilter.get(n).getCondition(), new CallBack(n), null);
					}
				} else {
					dict.metaFilter = null;
					if (calItemFilter != null) {
						calItemFilter.apply(null);
					}
				}
			}
		}
	}

	/**
	 * Carries the matched item filter and the index of the chosen filter within it.
	 */
	static class Result {
		MetaItemFilter itemFilter;
		int index;

		private Result(MetaItemFilter itemFilter, int index) {
			this.itemFilter = itemFilter;
			this.index = index;
		}
	}
}
