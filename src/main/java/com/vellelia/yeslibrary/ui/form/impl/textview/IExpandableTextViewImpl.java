/*
 * Text-view contract plus a setter for a list of expandable text strings.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import java.util.ArrayList;

public interface IExpandableTextViewImpl extends ITextViewImpl {
    void setExpandableText(ArrayList<String> expandableText);
}
