/*
 * Gives the score-bar control a DOM action that extends MetaComponentAction without a type
 * argument and installs a score-bar properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaScoreBarPropertiesAction;

public class MetaScoreBarAction extends MetaComponentAction {
    public MetaScoreBarAction() {
        this.propertiesAction = new MetaScoreBarPropertiesAction();
    }
}
