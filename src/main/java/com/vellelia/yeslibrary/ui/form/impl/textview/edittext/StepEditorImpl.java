/*
 * Builds a stepper: a left label, an edit text and a right label, all inflated from a layout and
 * found by id. Clicks on either label go to one listener, along with the current text and a flag
 * that is false for the left label and true for the right. Nearly every text call is passed
 * straight to the edit text. Watchers added through this class are tracked, so setText can change
 * the text without firing them. Setting the content description also gives each child a test id.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

import java.util.ArrayList;

public class StepEditorImpl extends LinearLayoutImpl implements IStepEditorImpl, View.OnClickListener {
	
	private AppCompatTextView leftTv;
	
	private AppCompatTextView rightTv;
	
	private AppCompatEditText inputEt;
	
	private OnStepEditorClickListener mStepEditorClickListener;
	
	/**
	 * Every watcher added through addTextChangedListener, kept so setText can detach and reattach
	 * them; stays null until the first add.
	 */
	private ArrayList<TextWatcher> mListeners;
	
	public StepEditorImpl(Context context) {
		super(context);
		init(context);
	}
	
	public StepEditorImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public StepEditorImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		if (inputEt != null) {
			inputEt.setGravity(gravity);
		}
	}
	
	@Override
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		inputEt.setEnabled(enabled);
		leftTv.setEnabled(enabled);
		rightTv.setEnabled(enabled);
	}
	
	@Override
	public void addBadge(int count) {
	
	}
	
	@Override
	public void removeBadge() {
	
	}
	
	/**
	 * Inflates into this layout, so the three children are found by id under this view. Only the
	 * two labels get a click listener; taps on the edit text are not reported.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.component_step_editor, this);
		leftTv = findViewById(R.id.step_editor_left_tv);
		rightTv = findViewById(R.id.step_editor_right_tv);
		inputEt = findViewById(R.id.step_editor_input_et);
		leftTv.setOnClickListener(this);
		rightTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (null != mStepEditorClickListener) {
			int id = v.getId();
			// The text is read at click time, so the listener sees exactly what is shown,
			// including an empty string when the field is empty.
			String editorStr = inputEt.getText().toString();
			if (id == R.id.step_editor_left_tv) {
				mStepEditorClickListener.onClick(v, editorStr, false);
			} else if (id == R.id.step_editor_right_tv) {
				mStepEditorClickListener.onClick(v, editorStr, true);
			}
		}
	}
	
	@Override
	public void setOnStepEditorClickListener(OnStepEditorClickListener listener) {
		mStepEditorClickListener = listener;
	}
	
	@Override
	public Editable getText() {
		return inputEt.getText();
	}
	
	@Override
	public void disableKeyboard() {
		ViewAttrsUtils.hideSystemInput(inputEt);
	}
	
	@Override
	public void setText(CharSequence text) {
		if (mListeners != null) {
			for (TextWatcher textWatcher : mListeners) {
				inputEt.removeTextChangedListener(textWatcher);
			}
		}
		inputEt.setText(text);
		if (mListeners != null) {
			for (TextWatcher textWatcher : mListeners) {
				inputEt.addTextChangedListener(textWatcher);
			}
		}
	}
	
	@Override
	public void setHint(CharSequence hint) {
		inputEt.setHint(hint);
	}
	
	@Override
	public CharSequence getHint() {
		return inputEt.getHint();
	}
	
	@Override
	public ColorStateList getTextColors() {
		return inputEt.getTextColors();
	}
	
	@Override
	public void setTextColor(@ColorInt int color) {
		inputEt.setTextColor(color);
	}
	
	@Override
	public void setTextColor(ColorStateList color) {
		inputEt.setTextColor(color);
	}
	
	@Override
	public TextPaint getPaint() {
		return inputEt.getPaint();
	}
	
	@Override
	public void setTextSize(float size) {
		inputEt.setTextSize(size);
	}
	
	@Override
	public void setTypeface(Typeface tf) {
		inputEt.setTypeface(tf);
	}
	
	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
		inputEt.setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
	}
	
	@Override
	public void setSingleLine(boolean singleLine) {
		inputEt.setSingleLine(singleLine);
	}
	
	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		inputEt.setEllipsize(where);
	}
	
	@Override
	public void setSingleLine() {
		inputEt.setSingleLine();
	}
	
	@Override
	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		inputEt.setOnEditorActionListener(listener);
	}
	
	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		if (mListeners == null) {
			mListeners = new ArrayList<>();
		}
		mListeners.add(watcher);
		inputEt.addTextChangedListener(watcher);
	}
	
	@Override
	public void removeTextChangedListener(TextWatcher watcher) {
		if (mListeners != null) {
			mListeners.remove(watcher);
		}
		inputEt.removeTextChangedListener(watcher);
	}
	
	@Override
	public void setImeOptions(int imeOptions) {
		inputEt.setImeOptions(imeOptions);
	}
	
	@Override
	public void setSelectAllOnFocus(boolean selectAllOnFocus) {
		inputEt.setSelectAllOnFocus(selectAllOnFocus);
	}
	
	@Override
	public void setInputType(int type) {
		inputEt.setInputType(type);
	}
	
	@Override
	public void setFilters(InputFilter[] filters) {
		inputEt.setFilters(filters);
	}

	@Override
	public AppCompatEditText getInputEditText() {
		return inputEt;
	}

	@Override
	public AppCompatTextView getLeftTextView() {
		return leftTv;
	}

	@Override
	public AppCompatTextView getRightTextView() {
		return rightTv;
	}
	
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		inputEt.setOnFocusChangeListener(listener);
	}
	
	@Override
	public void setSelection(int start, int stop) {
		inputEt.setSelection(start, stop);
	}
	
	@Override
	public void setSelection(int index) {
		inputEt.setSelection(index);
	}
	
	@Override
	public void setMaxLines(int maxLines) {
		inputEt.setMaxLines(maxLines);
	}

	@Override
	public void setContentDescription(CharSequence contentDescription) {
		super.setContentDescription(contentDescription);
		if (inputEt == null) {
			return;
		}
		TestIDUtils.setTestViewID(this,inputEt, new Object[]{"Input"});
		TestIDUtils.setTestViewID(this,leftTv, new Object[]{"Subtract"});
		TestIDUtils.setTestViewID(this,rightTv, new Object[]{"Add"});
	}
}
