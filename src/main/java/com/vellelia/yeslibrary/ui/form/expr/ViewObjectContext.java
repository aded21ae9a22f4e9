package com.vellelia.yeslibrary.ui.form.expr;

import com.vellelia.yeslibrary.parser.base.IEvalContext;

/**
 * Evaluation context of an object function (root, a DataTable, a JSON object, ...): it only
 * carries the object the function works on.
 */
public class ViewObjectContext<T> implements IEvalContext {

    private final T object;

    public ViewObjectContext(T object) {
        this.object = object;
    }

    public T get() {
        return object;
    }
}
