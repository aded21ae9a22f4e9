/*
 * Contract for an encoder that renders its content as a bitmap, alongside a title and display
 * text.
 */
package com.google.zxing.client.android.encode;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

public interface ICodeEncoder {
	String getTitle();
	String getDisplayContents();

	Bitmap encodeAsBitmap() throws WriterException;
}
