/*
 * Declares the operations of a composite text editor on top of the text-view contract: an embedded
 * text with its own size and color, left and right icons, and a right icon that switches the input
 * between shown and hidden text. It also gives direct access to the embedded and input TextViews,
 * takes several focus listeners, and passes a transformation method and key listener to the input.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.graphics.drawable.Drawable;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

/**
 * 提供操作基类实现：
 * 1、文本设置
 * 2、样式设置
 * 3、前缀图标、后缀图标设置
 * 容器应该在{@link #getHint()} {@link #getText()}处特殊处理
 */
public interface ITextEditorImpl extends ITextViewImpl {
    void setEmbedText(String text);
    void setEmbedSize(int size);
    void setEmbedColor(int color);
    void setLeftIcon(@Nullable Drawable d);
    void setRightIcon(@Nullable Drawable d);
    @Nullable
    View getRightIconView();
    /**
     * @param visibleType 可见是的 inputType
     * @param invisibleType 隐藏时的 inputType
     * @param iShowPlainText 默认是否显示文字
     */
    void setRightIconControlTextVisible(int visibleType, int invisibleType, boolean iShowPlainText);
    TextView getEmbedTextTv();
    TextView getInputTextTv();
    void addOnFocusChangeListener(View.OnFocusChangeListener f);
    void removeOnFocusChangeListener(View.OnFocusChangeListener f);
    void setTransformationMethod(TransformationMethod transformationMethod);
    void setOnKeyListener(View.OnKeyListener l);
}
