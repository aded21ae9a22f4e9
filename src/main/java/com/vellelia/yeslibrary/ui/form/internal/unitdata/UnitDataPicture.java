/*
 * Adds nothing to UnitDataString, so it stores and compares text the same way.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

public class UnitDataPicture extends UnitDataString {

}
