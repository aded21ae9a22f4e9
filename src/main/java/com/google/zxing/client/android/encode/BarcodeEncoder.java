package com.google.zxing.client.android.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

/**
 * Encoder of the formats other than QR_CODE: a linear code gets a bitmap as wide as the dimension
 * and a third of it high, so the bars keep a readable width; a two-dimensional code stays whole.
 */
final class BarcodeEncoder implements ICodeEncoder {
  private final QRCodeEncoder encoder;

  BarcodeEncoder(Context context, Intent intent, int dimension) throws WriterException {
    this.encoder = new QRCodeEncoder(context, intent, dimension, false);
  }

  @Override
  public String getTitle() {
    return encoder.getTitle();
  }

  @Override
  public String getDisplayContents() {
    return encoder.getDisplayContents();
  }

  @Override
  public Bitmap encodeAsBitmap() throws WriterException {
    Bitmap square = encoder.encodeAsBitmap();
    BarcodeFormat format = encoder.getFormat();
    if (format == BarcodeFormat.AZTEC || format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.PDF_417) {
      return square;
    }
    int h = Math.max(1, square.getHeight() / 3);
    return Bitmap.createBitmap(square, 0, (square.getHeight() - h) / 2, square.getWidth(), h);
  }
}
