/*
 * Adapts QRCodeEncoder to the ICodeEncoder interface. The constructor builds one QRCodeEncoder and
 * keeps it, and each interface method hands its call to that encoder.
 */
package com.google.zxing.client.android.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;

/**
 * 将ICodeEncoder的调用转发给QRCodeEncoder。
 */
class QRCodeEncoderImpl implements ICodeEncoder {

  private final QRCodeEncoder encoder;

  public QRCodeEncoderImpl(Context activity, Intent intent, int dimension, boolean useVCard) throws WriterException {
    // Any WriterException from building the encoder is passed to the caller, so no adapter is
    // created without an encoder.
    this.encoder = new QRCodeEncoder(activity,intent,dimension,useVCard);
  }
  
  @Override
  public Bitmap encodeAsBitmap() throws WriterException {
    return this.encoder.encodeAsBitmap();
  }
  
  @Override
  public String getDisplayContents() {
    return this.encoder.getDisplayContents();
  }
  
  @Override
  public String getTitle() {
    return this.encoder.getTitle();
  }
}
