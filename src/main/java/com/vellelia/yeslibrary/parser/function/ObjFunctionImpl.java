/*
 * Base for object functions whose receiver arrives wrapped in a ViewObjectContext.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

public abstract class ObjFunctionImpl<T> extends BaseObjectFunImpl<ViewObjectContext<T>> {}
