/*
 * Plain text field built on BaseEdit. When the meta is not show-only, it acts as the editor's own
 * editor-action and key listener. When hasKeyEnterEvent is set, it adds an EditTextWatcher.
 * onUnBindImpl tests the same conditions, so it clears both listeners and removes the watcher
 * instance stored by the last bind.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;

public class TextEditor extends BaseEdit<MetaTextEditor> {
	
	private EditTextWatcher watcher;
	

	public TextEditor(MetaTextEditor meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	protected void onBindImpl(@NonNull ITextEditorImpl editorImpl) {
		super.onBindImpl(editorImpl);
        if (!componentMetaData.isOnlyShow()) {
            editorImpl.setOnEditorActionListener(this);
            editorImpl.setOnKeyListener(this);
        }
		// A new watcher is created on each bind and kept in the field so the matching unbind can
		// remove that same instance.
		if (hasKeyEnterEvent) {
			watcher = new EditTextWatcher();
			editorImpl.addTextChangedListener(watcher);
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull ITextEditorImpl editorImpl) {
		super.onUnBindImpl(editorImpl);
        if (!componentMetaData.isOnlyShow()) {
            editorImpl.setOnEditorActionListener(null);
            editorImpl.setOnKeyListener(null);
        }
		if (hasKeyEnterEvent && watcher != null) {
			editorImpl.removeTextChangedListener(watcher);
		}
	}

	@Override
	public int getComponentType() {
		return ControlType.TEXTEDITOR;
	}
}
