/*
 * Contract for showing progress as a current and total pair, and for hiding it.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

public interface IImageViewProgressImpl {
    void showProgress(long progress, long allLength);

    void hideProgress();
}
