/*
 * Declares a class with no fields or methods.
 */
package com.vellelia.yeslibrary.ui.base;

public class FormComponentMetaData {
}
