/*
 * Keeps a digits-only string value and shows it in an editor laid out by the meta's edit format,
 * where each '%' in the format takes one digit. When the meta is not show-only, binding attaches a
 * NumberWatch that strips non-digits and reformats the text on every change. It also attaches
 * editor-action and focus listeners that commit the digits through a ChainTaskQueueEntry.
 * onUnBindImpl tests the same conditions as onBindImpl and removes the same listener instances.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberInfoEditor;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.TextChangedWatcher;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class NumberInfoEditor extends BaseTextComponent<MetaNumberInfoEditor,ITextEditorImpl,String> implements TextView.OnEditorActionListener, View.OnFocusChangeListener {
	
	/**
	 * May be null when TextChangedWatcher.newInstance returns none, so it is checked before every
	 * add and remove.
	 */
	@Nullable
	private final TextChangedWatcher textChangedWatcher;

	/**
	 * Created only when binding an editable component, so it stays null for show-only meta and
	 * unbind checks it before removing.
	 */
	private NumberWatch numberWatch;

	
	public NumberInfoEditor(MetaNumberInfoEditor meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		this.textChangedWatcher = TextChangedWatcher.newInstance(this);
	}

	/**
	 * NumberWatch is attached before the TextChangedWatcher, so it is registered first on the
	 * editor.
	 */
	@Override
	protected void onBindImpl(@NonNull ITextEditorImpl editorImpl) {
		super.onBindImpl(editorImpl);
		if (!componentMetaData.isOnlyShow()) {
			editorImpl.setOnEditorActionListener(this);
			editorImpl.setOnFocusChangeListener(this);
			editorImpl.addTextChangedListener(this.numberWatch = new NumberWatch(editorImpl));
			if(this.textChangedWatcher != null){
				editorImpl.addTextChangedListener(this.textChangedWatcher);
			}
		}
	}
	
	@Override
	protected void onUnBindImpl(@NonNull ITextEditorImpl editorImpl) {
		super.onUnBindImpl(editorImpl);
		if (!componentMetaData.isOnlyShow()) {
			editorImpl.setOnEditorActionListener(null);
			editorImpl.setOnFocusChangeListener(null);
			if (numberWatch != null){
				editorImpl.removeTextChangedListener(this.numberWatch);
			}
			if(this.textChangedWatcher != null){
				editorImpl.removeTextChangedListener(this.textChangedWatcher);
			}
		}
	}

	/**
	 * Shows the value through formatEdit and moves the cursor to the end, because replacing the
	 * whole text would otherwise leave the selection elsewhere.
	 */
	@Override
	protected void setImplValue(@NonNull ITextEditorImpl editorImpl, String value) {
		editorImpl.setText(this.formatEdit(value));
		// 改变数据源时要重新设置光标位置
		if (editorImpl instanceof IEditTextImpl) {
			((IEditTextImpl) editorImpl).setSelection(editorImpl.getText().length());
		}
	}
	
	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}
	
	@Override
	public int getComponentType() {
		return ControlType.NUMBERINFOEDITOR;
	}
	
	/**
	 * Any input becomes a string of ASCII digits, e.g. "12-3a4" gives "1234".
	 */
	@Override
	protected String dataConvert(Object value) {
		String convertValue = TypeConvertor.toString(value);
		return getString(convertValue);
	}
	
	/**
	 * Commits the digits-only text as the new value when the enter or IME action matches the
	 * meta's ime options, then returns false so default editor handling still runs.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Key-down events are consumed, so the enter commit runs only on the later event or the
		// IME action.
		if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		} else if (ViewAttrsUtils.onEditorActionKeyEnter(actionId,event,this.meta.getImeOptions())) {
			String value = v.getText().toString();
			value = this.getString(value);
			ChainTaskQueueEntry newChain = ChainTaskQueueEntry.newInstance(v);
			newChain.setValue(this, this.dataConvert(value), true);
			newChain.post(true);
		}
		return false;
	}

	/**
	 * Losing focus commits the digits of the shown text; gaining focus reformats the stored value
	 * and runs the meta's onFocus script.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.onBaseFocusChange(v, hasFocus);
		if (!hasFocus) {
			// The component may already be removed from the form, and then nothing is posted.
			if (!ComponentHelper.isComponentExist(this))
				return;
			String value = ((TextView) v).getText().toString();
			value = this.getString(value);

			ChainTaskQueueEntry newChain = ChainTaskQueueEntry.newInstance(v);
			newChain.setValue(this, this.dataConvert(value), true);
			newChain.post(true);
		} else {
			ITextEditorImpl editorImpl = this.getImpl();
			if (editorImpl != null) {
				String oldText = this.getValue();
				String newText = this.formatEdit(oldText);
				// The text is replaced, and the keyboard shown, only when the formatted value
				// differs from what is already shown.
				if (!newText.equals(editorImpl.getText().toString())) {
					editorImpl.setText(newText);
					ViewAttrsUtils.showKeyboard(v);
				}
			}
			ChainTaskQueueEntry newChain = ChainTaskQueueEntry.newInstance(v);
			newChain.setComponent(this);
			newChain.addBaseScript(this.meta.getOnFocus(), null, null);
			newChain.post(true);
		}
	}

	/**
	 * Required components return without touching the icon, leaving it to setImplRequiredError; a
	 * null isError clears the icon.
	 */
	@Override
	protected void setImplCheckRule(@NonNull ITextEditorImpl editorImpl, @Nullable Boolean isError) {
		if(this.isRequired()) {
			return;
		}
		
		Drawable drawable = null;
		if(isError != null) {
			drawable = isError ? ComponentHelper.getCheckRuleErrorIcon(this.form,this.meta) : ComponentHelper.getCheckRulePassIcon(this.form,this.meta);
		}
		editorImpl.setRightIcon(drawable);
	}

	/**
	 * Only an isError of true shows the required icon; false or null clears the right icon.
	 */
	@Override
	protected void setImplRequiredError(@NonNull ITextEditorImpl editorImpl, @Nullable Boolean isError) {
		Drawable drawable = null;
		if(isError != null && isError) {
			drawable = ComponentHelper.getRequiredIcon(this.form,this.meta);
		}
		editorImpl.setRightIcon(drawable);
	}

	/**
	 * 格式化编辑时的text文本
	 */
	@NonNull
	private String formatEdit(@Nullable String  oldText){
		String newText;
		if (!TextUtils.isEmpty(oldText)) {
			String realFormat = this.meta.getEditFormat();
			char[] texts = oldText.toCharArray();
			char[] formats = realFormat.toCharArray();
			// 截取格式串，直到占位符 '%' 的个数与文本长度一致
			int index = 0;
			int count = 0;
			// Cuts the format just after the '%' that matches the last digit, e.g. format "%%%-%%"
			// with "1234" stops at index 5, giving "%%%-%" and "123-4". With "123" it stops at 3,
			// so the '-' appears only once a fourth digit exists.
			while (index < formats.length) {
				if (formats[index] == '%') {
					count++;
				}
				index++;

				if (count == texts.length) {
					break;
				}
			}
			char[] reallyFormats = new char[index];
			System.arraycopy(formats, 0, reallyFormats, 0, reallyFormats.length);
			String newFormat = String.valueOf(reallyFormats);
			newFormat = newFormat.replace("%", "%c");

			Object[] realText = new Object[texts.length];
			for (int i = 0; i < texts.length; i++) {
				realText[i] = texts[i];
			}
			// If there are more digits than '%' signs, the whole format is used and String.format
			// ignores the extra arguments, so those digits are not shown.
			newText = String.format(newFormat, realText);
		} else {
			newText = oldText == null ? "" : oldText;
		}
		return newText;
	}

	/**
	 * Reformats the editor text on every change and keeps the cursor at the end.
	 */
	private class NumberWatch implements TextWatcher{ 
        ITextEditorImpl impl ;

        private NumberWatch(ITextEditorImpl impl) {
            this.impl = impl;
        }

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			//Do nothing.
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Drops every non-digit from the current text and writes back the formatted digits, so
			// separators typed by the user are replaced by those from the format.
			String oldText = getString(s);
            s = formatEdit(oldText);
			this.impl.setText(s);
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (impl instanceof IEditTextImpl) {
				((IEditTextImpl) impl).setSelection(impl.getText().length());
			}
		}
 
    }

	/**
	 * Keeps only the characters '0' to '9' in order; input with no digits gives "".
	 */
	@NonNull
	private String getString(CharSequence s) {
		String oldText;
		char[] editable = s.toString().toCharArray();
		StringBuilder sb = new StringBuilder();
		for (char anEditable : editable) {
            if ('0' <= anEditable && anEditable <= '9'){
                sb.append(anEditable);
            }
        }
		oldText = sb.toString();
		return oldText;
	}

}
