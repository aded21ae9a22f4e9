/*
 * Second step after ChooseFilter: turns the chosen filter's value definitions into a
 * DictItemFilter and passes it to the next callback. With no filter chosen, next gets null; if the
 * dict already has a filter, that filter is reused. Formula values are evaluated asynchronously,
 * so the loop stops at each formula and resumes from its callback at the following index. Values
 * therefore keep their definition order, and next is called once, after the last value.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.common.def.DictFilterType;
import com.vellelia.yeslibrary.common.def.FilterValueType;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilterValue;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

class CalFilterValue implements Function<ChooseFilter.Result, Void> {
	private final BaseDict dict;
	private final DictItemFilter dictItemFilter;
	private final Function<DictItemFilter, Void> next;

	CalFilterValue(BaseDict<?> dict, Function<DictItemFilter, Void> next) {
		this.next = next;
		this.dict = dict;
		this.dictItemFilter = new DictItemFilter();
		this.dictItemFilter.fieldKey = dict.getKey();
		this.dictItemFilter.formKey = dict.getForm().getKey();
		this.dictItemFilter.itemKey = dict.getMetaComp().getItemKey();
		// The source key is the same as the field key.
		this.dictItemFilter.sourceKey = this.dictItemFilter.fieldKey;
	}

	@Override
	public Void apply(ChooseFilter.Result t) {
		if (t == null) {
			next.apply(null);// 执行调用处的方法，在方法中对属性赋值。
		} else if (dict.filter != null) {// 已有filter对象，直接使用
			next.apply(dict.filter);
		} else {// 设置filter对象
			// The filter is attached to the dict before its values are filled; values are cleared
			// so that repeated applies on this instance start empty.
			dictItemFilter.filterIndex = t.index;
			dictItemFilter.typeDefKey = t.itemFilter.getTypeDefKey();
			final MetaFilter metaFilter = t.itemFilter.get(t.index);
			final int type = metaFilter.getType();

			// 设置字典过滤的过滤范围
			dict.filter = dictItemFilter;
			dictItemFilter.values.clear();
			calItemFilter(type, metaFilter, 0);
		}
		return null;
	}

	/**
	 * Example: for definitions [FIELD a, FORMULA f, CONST c], it adds a's value, starts evaluating
	 * f and returns; the callback adds f's result and resumes at index 2, adds c, and then calls
	 * next.
	 */
	private void calItemFilter(final int type, final MetaFilter metaFilter, final int index) {
		for (int i = index; i < metaFilter.size(); i++) {
			MetaFilterValue value = metaFilter.get(i);
			// Filter types other than FieldValue and DataSet leave valueKey empty.
			String valueKey = "";
			// 过滤类型：0 引用值，2 参数
			switch (type) {
			case DictFilterType.FieldValue:
				valueKey = value.getRefValueKey();
				break;
			case DictFilterType.DataSet:
				valueKey = value.getParaValue();
				break;
			default:
				break;
			}
			// 值类型：0 字段，1 表达式，2 参数
			switch (value.getType()) {
			case FilterValueType.FIELD:
				dictItemFilter.values.add(getFieldValue(valueKey));
				break;
			case FilterValueType.FORMULA:
				final int nextIndex = i + 1;
				ChainTaskHelper.evalScript(dict, valueKey, new Consumer<Object>() {
					@Override
					public void accept(Object result) {
						dictItemFilter.values.add(result);
						calItemFilter(type, metaFilter, nextIndex);
					}
				}, null);
				return;
			case FilterValueType.CONST:
				dictItemFilter.values.add(valueKey);
				break;
			default:
				break;
			}
		}
		next.apply(dictItemFilter);
	}

	/**
	 * Finds the component by key at the dict's row index and converts its value for expression
	 * use.
	 */
	private Object getFieldValue(String key) {
		Object value = dict.getForm().getIDLookup().find(key, dict.getRowIndex()).getValue();
		return ExprValueUtil.convertValue(value);
	}
}
