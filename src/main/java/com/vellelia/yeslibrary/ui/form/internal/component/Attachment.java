/*
 * Attachment control whose value is a Long, shown through an image view, with a long press that
 * opens a five-item context menu. The listeners are set when an implementation view is bound and
 * cleared on unbind, so an unbound view holds no reference back to this component. The component
 * itself acts as the menu creator, the menu item click handler and the long click handler.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;

public class Attachment extends BaseComponent<MetaAttachment, IImageViewImpl, Long>
        implements View.OnCreateContextMenuListener,
        MenuItem.OnMenuItemClickListener,
        View.OnLongClickListener {

    public Attachment(MetaAttachment meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);
    }

    @Override
    protected void onBindImpl(@NonNull IImageViewImpl impl) {
        super.onBindImpl(impl);
        impl.setOnCreateContextMenuListener(this);
        impl.setOnLongClickListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IImageViewImpl impl) {
        super.onUnBindImpl(impl);
        impl.setOnCreateContextMenuListener(null);
        impl.setOnLongClickListener(null);
    }

    @Override
    public int getComponentType() {
        return ControlType.ATTACHMENT;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Item ids 0 to 4 stand for download, upload, delete, open and edit. All items share group
        // 0 and order 0, so they appear in the order they are added, and each click goes to
        // onMenuItemClick.
        contextMenu.add(0, 0, 0, R.string.attachment_download).setOnMenuItemClickListener(this);
        contextMenu.add(0, 1, 0, R.string.attachment_upload).setOnMenuItemClickListener(this);
        contextMenu.add(0, 2, 0, R.string.attachment_delete).setOnMenuItemClickListener(this);
        contextMenu.add(0, 3, 0, R.string.attachment_open).setOnMenuItemClickListener(this);
        contextMenu.add(0, 4, 0, R.string.attachment_edit).setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        // Opens the menu built in onCreateContextMenu, and returning true consumes the long click
        // so no further long-click handling follows.
        view.showContextMenu();
        return true;
    }
}
