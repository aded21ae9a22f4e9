/*
 * Defines a list entry that is `Serializable` and reports the caption text to display.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import java.io.Serializable;

public interface IItem extends Serializable {
    String getCaption();
}
