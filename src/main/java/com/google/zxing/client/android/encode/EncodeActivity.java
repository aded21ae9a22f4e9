package com.google.zxing.client.android.encode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.R;
import com.vellelia.yeslibrary.app.AfterInitActivity;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows the code of an ENCODE intent (ENCODE_DATA in ENCODE_FORMAT, with the text below it when
 * ENCODE_SHOW_CONTENTS) and returns RESULT_OK with the code saved as a JPEG file as the result's
 * data. When the contents cannot be encoded it says so and returns RESULT_CANCELED.
 */
public class EncodeActivity extends AfterInitActivity {
  public static final String ACTION_ENCODE = "com.google.zxing.client.android.ENCODE";
  public static final String EXTRA_SHOW_CONTENTS = "ENCODE_SHOW_CONTENTS";
  private static final String FILE_DIRECTORY = "BarCode";

  /**
   * The encoder for an ENCODE intent, sized to 7/8 of the smaller screen side; null when the intent
   * carries no ENCODE_DATA. A format that is not QR_CODE gets BarcodeEncoder.
   */
  @Nullable
  public static ICodeEncoder createCodeEncoder(Activity act, Intent intent) throws WriterException {
    String data = intent.getStringExtra("ENCODE_DATA");
    if (data == null || data.isEmpty()) {
      return null;
    }
    DisplayMetrics metrics = act.getResources().getDisplayMetrics();
    int dimension = Math.min(metrics.widthPixels, metrics.heightPixels) * 7 / 8;
    String format = intent.getStringExtra("ENCODE_FORMAT");
    if (format == null || BarcodeFormat.QR_CODE.name().equals(format)) {
      return new QRCodeEncoderImpl(act, intent, dimension, false);
    }
    return new BarcodeEncoder(act, intent, dimension);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    try {
      ICodeEncoder encoder = createCodeEncoder(this, intent);
      Bitmap bitmap = encoder == null ? null : encoder.encodeAsBitmap();
      if (bitmap == null) {
        fail();
        return;
      }
      setTitle(encoder.getTitle());
      LinearLayout layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setGravity(Gravity.CENTER);
      ImageView image = new ImageView(this);
      image.setImageBitmap(bitmap);
      layout.addView(image);
      if (intent.getBooleanExtra(EXTRA_SHOW_CONTENTS, true)) {
        TextView contents = new TextView(this);
        contents.setText(encoder.getDisplayContents());
        contents.setGravity(Gravity.CENTER);
        layout.addView(contents);
      }
      setContentView(layout);
      setResult(RESULT_OK, new Intent().setData(Uri.fromFile(save(bitmap))));
    } catch (WriterException | IOException e) {
      LogUtils.printStackTrace(e);
      fail();
    }
  }

  private void fail() {
    Toast.makeText(this, R.string.msg_encode_contents_failed, Toast.LENGTH_SHORT).show();
    setResult(RESULT_CANCELED);
    finish();
  }

  private File save(Bitmap bitmap) throws IOException {
    File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), FILE_DIRECTORY);
    if (!dir.exists() && !dir.mkdirs()) {
      throw new IOException("Cannot create " + dir);
    }
    File file = new File(dir, "Encode" + System.currentTimeMillis() + ".jpg");
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }
    return file;
  }
}
