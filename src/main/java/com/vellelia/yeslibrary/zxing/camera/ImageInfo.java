/*
 * Carries the size of the image given to the scanner, with the preview view's size and scale type,
 * so ImageUtils can map preview coordinates into image pixels.
 */
package com.vellelia.yeslibrary.zxing.camera;

import androidx.camera.view.PreviewView;

public class ImageInfo {
    public final PreviewView.ScaleType previewViewScaleType;
    public final int previewViewWidth;
    public final int previewViewHeight;
    public final int imageOrientation;
    /**
     * Not final because analyze overwrites width and height with the cropped bitmap's size.
     */
    public int imageWidth;
    public int imageHeight;

    public ImageInfo(
        int imageWidth, int imageHeight, int imageOrientation,
        int previewViewWidth, int previewViewHeight,
        PreviewView.ScaleType previewViewScaleType) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageOrientation = imageOrientation;
        this.previewViewWidth = previewViewWidth;
        this.previewViewHeight = previewViewHeight;
        this.previewViewScaleType = previewViewScaleType;
    }
}
