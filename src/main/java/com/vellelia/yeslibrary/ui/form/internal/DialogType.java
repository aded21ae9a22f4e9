/*
 * Kinds of dialog that a dialog fragment reports: a message or an error.
 */
package com.vellelia.yeslibrary.ui.form.internal;

public enum DialogType {
    MESSAGE,
    ERROR
}
