/*
 * Shows a string value as button text and turns taps into scripted events. Binding sets this
 * component as the impl's click listener, and unbinding clears it. On a tap, an authentication
 * check runs first. If it passes, the meta's onClick script is queued on a chain task entry for
 * this button and posted. The meta's click animation plays afterwards in both cases, and a
 * nullable badge number adds or removes a badge.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.button;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.IButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.CheckAuthenticateBeforeClick;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;
import com.vellelia.yeslibrary.ui.util.ClickAnim;

/**
 * 按钮
 */
public class Button<M extends MetaButton> extends BaseTextComponent<M, IButtonImpl, String> implements View.OnClickListener {
    public Button(M meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        // The value is held as string unit data, which setImplValue then receives as a String.
        return new UnitDataString();
    }

    @Override
    protected void onBindImpl(@NonNull IButtonImpl impl) {
        super.onBindImpl(impl);
        impl.setOnClickListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IButtonImpl impl) {
        super.onUnBindImpl(impl);
        // The listener is cleared on unbind, so a detached impl no longer calls back into this
        // component.
        impl.setOnClickListener(null);
    }

    @Override
    protected void setImplValue(@NonNull IButtonImpl impl, String value) {
        // Icon-only buttons never get text. An empty or null value falls back to the caption.
        if (!meta.isOnlyIcon()) {
            impl.setText((TextUtils.isEmpty(value)) ? meta.getCaption() : value);
        }
    }

    @Override
    public int getComponentType() {
        return ControlType.BUTTON;
    }

    @Override
    public void onClick(View v) {
        // The click script is posted only when the check passes. The click animation below runs
        // either way.
        if (new CheckAuthenticateBeforeClick(this).call()) { //点击前鉴权
            // The entry is built from the tapped view. Its component and script must be set before
            // post starts the event calculation.
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setComponent(Button.this);
            entry.addBaseScript(meta.getOnClick(), null, null); //添加脚本
            entry.post(); //触发事件计算
        }
        ClickAnim.setClickAnim(v, meta.getClickAnim(), v.getContext());
    }

    @Override
    protected void setImplBadge(@NonNull IButtonImpl impl, @Nullable Integer badgeNumber) {
        // Null removes the badge. Any number, 0 included, shows one.
        if (badgeNumber == null) {
            impl.removeBadge();
        } else {
            impl.addBadge(badgeNumber);
        }
    }
}
