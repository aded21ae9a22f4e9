/*
 * String constants naming form events: show a document, close a form.
 */
package com.vellelia.yeslibrary.ui.form;

public class FormEvent {
    public static final String
        ShowDocument = "ShowDocument",
        Close = "Close";//close a form
}
