/*
 * Declares a callback that receives a rotation in degrees and the focus point it turns around.
 */
package com.vellelia.yeslibrary.ui.form.impl.photoview;

interface OnRotateListener {
    void onRotate(float rotateDegrees, float focusX, float focusY);
}
