/*
 * Gives MetaMenuBar its DOM load and save by inheriting MetaComponentAction unchanged, adding no
 * attributes of its own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaMenuBar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

public class MetaMenuBarAction extends MetaComponentAction<MetaMenuBar> {
}
