/*
 * Checks the intent once, in the constructor, and afterwards turns the stored text into a new
 * bitmap on each encodeAsBitmap call. The constructor fixes the contents, the format and the
 * title, so the getters only return stored values. encodeAsBitmap asks the ZXing MultiFormatWriter
 * for a bit matrix and paints it pixel by pixel in opaque black and white.
 */
package com.google.zxing.client.android.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes the ENCODE_DATA text of an encode intent as a code of its ENCODE_FORMAT (QR_CODE when
 * absent) into a square bitmap of the given dimension. Only plain text (TEXT_TYPE) is supported;
 * useVCard is accepted for the other types of the ENCODE intent and has no effect on text.
 */
final class QRCodeEncoder implements ICodeEncoder {
  /**
   * Opaque ARGB colours: set modules are painted BLACK and unset modules WHITE.
   */
  private static final int WHITE = 0xFFFFFFFF;
  private static final int BLACK = 0xFF000000;

  private final int dimension;
  private final String contents;
  private final String displayContents;
  private final String title;
  private final BarcodeFormat format;

  QRCodeEncoder(Context context, Intent intent, int dimension, boolean useVCard) throws WriterException {
    this.dimension = dimension;
    String data = intent.getStringExtra("ENCODE_DATA");
    // Null text and empty text are both refused here, so the writer is never called with empty
    // contents.
    if (data == null || data.isEmpty()) {
      throw new WriterException("No contents to encode");
    }
    String formatName = intent.getStringExtra("ENCODE_FORMAT");
    try {
      // valueOf is case-sensitive, so a name such as "qr_code" throws; it is rethrown as
      // WriterException so that callers handle a single exception type.
      this.format = formatName == null ? BarcodeFormat.QR_CODE : BarcodeFormat.valueOf(formatName);
    } catch (IllegalArgumentException e) {
      throw new WriterException("Unknown format " + formatName);
    }
    this.contents = data;
    this.displayContents = data;
    this.title = format.name();
  }

  @Override
  public String getDisplayContents() {
    return displayContents;
  }

  @Override
  public String getTitle() {
    return title;
  }

  BarcodeFormat getFormat() {
    return format;
  }

  @Override
  public Bitmap encodeAsBitmap() throws WriterException {
    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    // Text with any non-ASCII char gets a UTF-8 character set hint; pure ASCII text is left to the
    // writer's default.
    if (!isAscii(contents)) {
      hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
    }
    // A margin of one module keeps a thin quiet zone around the code.
    hints.put(EncodeHintType.MARGIN, 1);
    BitMatrix result;
    try {
      result = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
    } catch (IllegalArgumentException iae) {
      // Unsupported format or contents the format cannot hold
      throw new WriterException(iae);
    }
    // The matrix may differ in size from dimension, so the bitmap takes the matrix's own width and
    // height.
    int width = result.getWidth();
    int height = result.getHeight();
    // Row-major layout: pixel (x, y) sits at y * width + x. With width 100, pixel (3, 2) is index
    // 203, which matches what setPixels reads with stride width.
    int[] pixels = new int[width * height];
    for (int y = 0; y < height; y++) {
      int offset = y * width;
      for (int x = 0; x < width; x++) {
        pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
      }
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }

  private static boolean isAscii(CharSequence contents) {
    for (int i = 0; i < contents.length(); i++) {
      // Any char above 0x7F, for example 'é' (0xE9), makes the text non-ASCII.
      if (contents.charAt(i) > 0x7F) {
        return false;
      }
    }
    return true;
  }
}
