/*
 * Callback interface with a single notification, fireOptFinish, taking no arguments.
 */
package com.vellelia.yeslibrary.ui.form.opt;

public interface IOptListener {
	public void fireOptFinish();
}
