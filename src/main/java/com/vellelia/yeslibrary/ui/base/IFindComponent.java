/*
 * Looks up components by row, numeric id or key, and iterates over them.
 */
package com.vellelia.yeslibrary.ui.base;

public interface IFindComponent extends Iterable<IComponent> {
    IComponent getComponent(int row);

    IComponent findComponent(int id);

    IComponent findComponent(String key);
}
