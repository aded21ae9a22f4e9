/*
 * Adapter that keeps at most one checked item in check and redraws rows as taps move that check.
 * When the choice is not required, tapping the checked row clears it. getValue and setCheck
 * convert between the single item and the component's value through utils, using a one-element
 * set. Each tap is reported to the listener after the rows are refreshed.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

class SingleChoiceAdapter<I extends IItem> extends SelectAdapter<I> {

	private OnItemClickListener onItemClickListener;
	private I check;
	/**
	 * Updated while binding the row that equals check, and set to -1 when the choice is cleared.
	 * Before any bind it is 0.
	 */
	private int selectPos;
	private boolean isRequired; // 是否必选项 如果为否, 单选后再次点击可变为不选中

	SingleChoiceAdapter(IItemUtils<I> utils, @Nullable CSSSelectListItem listItem, String parentTestID, boolean isRequired) {
		super(utils, listItem, parentTestID);
		this.isRequired = isRequired;
	}

	@Override
	public void onBindViewHolder(@NonNull CheckedVH holder, int position) {
		super.onBindViewHolder(holder, position);
		CheckedTextView tv = holder.tv;
		if (tv != null) {
			I i = list.get(position);
			if (i.equals(check)) {
				selectPos = position;
			}
			tv.setText(i.getCaption());
			tv.setChecked(i.equals(check));
		}
	}

	@Override
	public void onClick(View v) {
		Integer position = (Integer) v.getTag();
		I i = list.get(position);

		int oldPos = selectPos;

		// 如果本来是必选项 那么点击后选中状态不改变
		// 如果不是, 则选中再次点击变为不选中状态
		if (!isRequired && i.equals(check)) {
			check = null;
			selectPos = -1;
		} else {
			check = i;
		}
		notifyItemChanged(position);
		// Redraws the previously checked row so it shows unchecked.
		if (oldPos >= 0) {
			notifyItemChanged(oldPos);
		}

		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(v, position);
		}
	}

	@Override
	public Serializable getValue() {
		// No choice gives null instead of asking utils for an empty set.
		if (check == null) {
			return null;
		}

		HashSet<I> s = new HashSet<>();
		s.add(check);
		return utils.getValue(s);
	}

	@Override
	public void setCheck(@Nullable Serializable value) {
		// A null value leaves the current check unchanged. Otherwise the first item the returned
		// set yields becomes the check.
		if (value == null) {
			return;
		}
		Set<I> s = utils.getSelect(list, value);
		if (s != null) {
			// 只取第一个选中项
			for (I i : s) {
				check = i;
				break;
			}
		}
	}

	@Override
	protected int getResource() {
		return R.layout.component_select_list_single_item;
	}

	public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

}
