/*
 * Holds what an expression evaluation needs for one form. The form, its chain task queue and its
 * app proxy are fixed at construction. The script, scope, container and current context are set by
 * callers. A map records the current row for each list component. `updateRowContext` writes to it,
 * copying the row between a grid and its detail row. `getRowIndex` reads from it to replace a
 * missing or out-of-range row number. `getCurrentContext` falls back to this object when no other
 * context has been set.
 */
package com.vellelia.yeslibrary.ui.form.expr;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.Grid;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridDetailRow;

import java.util.HashMap;
import java.util.Map;

/**
 * View上下文
 */
public class ViewEvalContext implements IEvalContext {

    private final IForm form;
    private final IChainTaskQueue chainTaskQueue;
    /**
     * Keyed by list component. A later `updateRowContext` for the same key overwrites the stored
     * row.
     */
    private final Map<IListComponent, Integer> rowContextMap;
    private final IAppProxy appProxy;

    private String script;
    private EvalScope evalScope;
    private IContainer container;
    private IEvalContext currentContext;

    /**
     * The queue and app proxy are read once here, so `form` must be non-null, and later changes on
     * the form are not seen.
     */
    public ViewEvalContext(IForm form) {
        this.form = form;
        this.chainTaskQueue = form.getChainQueue();
        this.rowContextMap = new HashMap<>();
        this.appProxy = form.getAppProxy();
    }

    /**
     * Delegates to the app proxy captured at construction, as do `getAppContext` and `getContext`.
     */
    public IAppData getAppData() {
        return appProxy.getAppData();
    }

    public IAppProxy getAppContext() {
        return appProxy;
    }

    public Context getContext() {
        return appProxy.getContext();
    }

    public String getScript() {
        return script;
    }

    public EvalScope getScope() {
        return evalScope;
    }

    public IForm getForm() {
        return form;
    }

    /**
     * 状态传递行索引
     */

    public int getRowIndex(IListComponent component, @Nullable Integer rowIndex, @Nullable Integer defaltRowIndex) {
        // 列表中可能被删除，导致rowIndex无效，此时从响应链纠正行号
        if (rowIndex == null || rowIndex < 0 || rowIndex >= component.size()) {
            // The given row is kept only within 0 to size-1; otherwise the stored row is used,
            // then the default. With size 5, row 7 and stored row 2, the result is 2. With nothing
            // stored and no default, a `RuntimeException` carries the component key. A stored row
            // is not range-checked.
            rowIndex = this.getRowIndex(component);
            if (rowIndex == null) {
                if (defaltRowIndex != null) {
                    rowIndex = defaltRowIndex;
                } else {
                    throw new RuntimeException(appProxy.getString(R.string.exc_state_can_not_find_row
                            , component.getKey()));
                }
            }
        }
        return rowIndex;
    }

    /**
     * 状态传递行索引
     */

    public void updateRowContext(IComponent component, Integer row) {
        // The key is the component when it is a list, otherwise its parent list.
        rowContextMap.put(component instanceof IListComponent ? (IListComponent) component : component.getParent(), row);

        // Grid and detail row share the row, so a lookup on either finds it. A plain field inside
        // detail row D of grid G, updated with row 3, stores D→3 and G→3.
        if (component instanceof GridDetailRow) {
            rowContextMap.put(((GridDetailRow) component).getGrid(), row);
        } else if (component instanceof Grid) {
            Grid grid = (Grid) component;
            GridDetailRow detailRow = grid.getDetailRow();
            if (detailRow != null) {
                rowContextMap.put(detailRow, row);
            }
        } else if (!(component instanceof IListComponent)) {
            IListComponent parent = component.getParent();
            if (parent instanceof GridDetailRow) {
                rowContextMap.put(((GridDetailRow) parent).getGrid(), row);
            }
        }
    }

    /**
     * Null when no row has been stored for the component.
     */
    @Nullable
    public Integer getRowIndex(IListComponent component) {
        return rowContextMap.get(component);
    }

    public IChainTaskQueue getChainTaskQueue() {
        return chainTaskQueue;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public void setEvalScope(EvalScope evalScope) {
        this.evalScope = evalScope;
    }

    public void setContainer(IContainer container) {
        this.container = container;
    }

    /**
     * Returns this context when none was set; `setCurrentContext(null)` restores that fallback.
     */
    public IEvalContext getCurrentContext() {
        if (this.currentContext == null) {
            return this;
        } else {
            return this.currentContext;
        }
    }

    public void setCurrentContext(IEvalContext currentContext) {
        this.currentContext = currentContext;
    }

}
