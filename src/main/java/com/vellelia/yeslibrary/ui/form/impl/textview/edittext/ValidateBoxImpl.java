/*
 * Builds an input box with a single-line edit text, a clear button, a validation image, a refresh
 * image and an optional right icon created on demand. The clear button shows only while the box is
 * enabled, the field is focused and the text is not empty. An internal focus listener and an
 * internal text watcher keep that state, and the focus listener then calls any listener set by the
 * caller. Tapping clear empties the text, which hides the button again. Text, style and selection
 * calls are passed straight to the edit text.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

public class ValidateBoxImpl extends LinearLayoutImpl implements IValidateBoxImpl {

    private AppCompatImageView clear;
    private AppCompatImageView validateImage;
	private AppCompatImageView validateRefresh;
	private AppCompatEditText input;
	/**
	 * The caller's focus listener. setOnFocusChangeListener stores it here rather than on input,
	 * so the internal listener that drives the clear button is never replaced.
	 */
	private View.OnFocusChangeListener mFocusChangeListener;
	private LinearLayoutCompat llc_editor;
	/**
	 * Two density-independent pixels converted to pixels once per instance; used as the right
	 * icon's left padding.
	 */
	final int gap = MetricsUtil.dip2px(2.0f);
	/**
	 * The right icon view; null whenever no icon is set, and created by ensureRightIcon.
	 */
	private AppCompatImageView checkIV;
	
	public ValidateBoxImpl(Context context) {
		this(context, null);
	}
	
	public ValidateBoxImpl(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * The other two constructors end here, passing null attributes and a zero style.
	 */
	public ValidateBoxImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(getContext()).inflate(R.layout.component_validate_box, this);
		input = findViewById(R.id.input);
		input.setSingleLine();
		validateImage = findViewById(R.id.validate_image);
		validateRefresh = findViewById(R.id.validate_refresh);
		llc_editor = findViewById(R.id.llc_editor);
        clear = findViewById(R.id.clear);
		// Hidden at first; the focus listener and ClearTextWatcher decide when it shows.
		clear.setVisibility(View.GONE);
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Example: enabled, focused and holding "abc" gives VISIBLE; losing focus gives
                // GONE even though the text remains.
                clear.setVisibility((isEnabled() && hasFocus && input.getText().length() != 0) ? View.VISIBLE : View.GONE);
                if (mFocusChangeListener != null) {
                    mFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
        // This watcher stays attached for the view's life, since removeTextChangedListener is only
        // ever given the caller's watchers.
        input.addTextChangedListener(new ClearTextWatcher());
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text makes ClearTextWatcher see length zero and hide the button
                // while the field is still focused.
                input.setText("");
            }
        });
	}
	
	@Override
	public Editable getText() {
		return input.getText();
	}
	
	@Override
	public void disableKeyboard() {
		ViewAttrsUtils.hideSystemInput(input);
	}
	
	@Override
	public void setText(CharSequence text) {
		input.setText(text);
	}
	
	@Override
	public void setHint(CharSequence hint) {
		input.setHint(hint);
	}
	
	@Override
	public CharSequence getHint() {
		return input.getHint();
	}
	
	@Override
	public void setTextColor(int color) {
		input.setTextColor(color);
	}
	
	@Override
	public ColorStateList getTextColors() {
		return input.getTextColors();
	}
	
	@Override
	public void setTextColor(ColorStateList color) {
		input.setTextColor(color);
	}
	
	@Override
	public TextPaint getPaint() {
		return input.getPaint();
	}
	
	@Override
	public void setTextSize(float size) {
		input.setTextSize(size);
	}
	
	@Override
	public void setTypeface(Typeface tf) {
		input.setTypeface(tf);
	}
	
	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
		input.setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
	}
	
	@Override
	public void setSingleLine(boolean singleLine) {
		input.setSingleLine(singleLine);
	}
	
	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		input.setEllipsize(where);
	}
	
	@Override
	public void setSingleLine() {
		input.setSingleLine();
	}
	
	@Override
	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		input.setOnEditorActionListener(listener);
	}
	
	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		input.addTextChangedListener(watcher);
	}
	
	@Override
	public void removeTextChangedListener(TextWatcher watcher) {
		input.removeTextChangedListener(watcher);
	}
	
	@Override
	public void setImeOptions(int imeOptions) {
		input.setImeOptions(imeOptions);
	}
	
	@Override
	public void setSelectAllOnFocus(boolean selectAllOnFocus) {
		input.setSelectAllOnFocus(selectAllOnFocus);
	}
	
	@Override
	public void setInputType(int type) {
		input.setInputType(type);
	}
	
	@Override
	public void setFilters(InputFilter[] filters) {
		input.setFilters(filters);
	}
	
	@Override
	public void addBadge(int number) {
	
	}
	
	@Override
	public void removeBadge() {
	
	}
	
	@Override
	public void setValidateImage(Bitmap bitmap) {
		validateImage.setImageBitmap(bitmap);
	}
	
	@Override
	public AppCompatImageView getValidateImageView() {
		return validateImage;
	}
	
	@Override
	public AppCompatImageView getValidateRefresh() {
		return validateRefresh;
	}
	
	@Override
	public AppCompatEditText getInput() {
		return input;
	}
	
	@Override
	public void setRightIcon(@Nullable Drawable rightIcon) {
		if (null != rightIcon) {
			ensureRightIcon();
			checkIV.setImageDrawable(rightIcon);
		} else if (checkIV != null) {
			llc_editor.removeView(checkIV);
			checkIV = null;
		}
	}
	
	private void ensureRightIcon() {
		// The new view is appended as the last child of llc_editor, wrapping its width and filling
		// the height. It copies the current enabled state. It gets its test id at once, because
		// setContentDescription may already have run before the icon existed.
		if (checkIV == null) {
			checkIV = new AppCompatImageView(getContext());
			checkIV.setPadding(gap, 0, 0, 0);
			checkIV.setEnabled(isEnabled());
			llc_editor.addView(checkIV, llc_editor.getChildCount(),
					new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			TestIDUtils.setTestViewID(this,checkIV, new Object[]{"Icon"});
		}
	}
	
	/**
	 * Updates the clear button only while the field is focused and the box is enabled. Text
	 * changed while unfocused leaves the button as the focus listener last set it.
	 */
	private class ClearTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (input.isFocused() && isEnabled()) {
				clear.setVisibility(s.length() == 0 ? GONE : VISIBLE);
			}
		}
        
        @Override
        public void afterTextChanged(Editable s) {
        }
    }
	
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		mFocusChangeListener = listener;
	}
	
	@Override
	public void setGravity(int gravity) {
		if (input != null) {
			input.setGravity(gravity);
		}
	}
	
	@Override
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		input.setEnabled(enabled);
		validateRefresh.setEnabled(enabled);
        validateImage.setEnabled(enabled);
        clear.setEnabled(enabled);
		if (checkIV != null) {
			checkIV.setEnabled(enabled);
		}
	}
	
	@Override
	public void setSelection(int start, int stop) {
		input.setSelection(start, stop);
	}
	
	@Override
	public void setSelection(int index) {
		input.setSelection(index);
	}
	
	@Override
	public void setMaxLines(int maxLines) {
		input.setMaxLines(maxLines);
	}

	@Override
	public void setContentDescription(CharSequence contentDescription) {
		super.setContentDescription(contentDescription);
		if (input == null) {
			return;
		}
		TestIDUtils.setTestViewID(this,input, new Object[]{"Input"});
		TestIDUtils.setTestViewID(this,clear, new Object[]{"Clear"});
		TestIDUtils.setTestViewID(this,validateImage, new Object[]{"Image"});
		TestIDUtils.setTestViewID(this,validateRefresh, new Object[]{"Refresh"});
		if (checkIV != null) {
			TestIDUtils.setTestViewID(this,checkIV, new Object[]{"Icon"});
		}
	}
}
