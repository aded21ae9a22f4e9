/*
 * Component that holds forms: add and remove take an IForm, alongside supportAdd and supportRemove
 * flags; the current and active form may be null.
 */
package com.vellelia.yeslibrary.ui.base;

import androidx.annotation.Nullable;

public interface IContainer extends IComponent {
    public IContainer getParentContainer();

    public void add(IForm form);

    public IForm remove(IForm form);

    public boolean supportAdd();

    public boolean supportRemove();

    @Nullable
    public IForm getCurrentForm();

    @Nullable
    public IForm getActiveForm();

    public int getID();
}
