package com.google.zxing.integration.android;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.client.android.encode.EncodeActivity;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * Starts the app's own encode screen for a fragment; the screen's result comes back to the
 * fragment under the given request code.
 */
public class IntentIntegrator {
  private final Fragment fragment;

  public IntentIntegrator(Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Shows text as a code of the given type (a BarcodeFormat name), with the text under it when
   * showContents is set.
   */
  public void shareText(CharSequence text, CharSequence type, boolean showContents, IForm form, int requestCode) {
    Intent intent = new Intent(fragment.requireContext(), EncodeActivity.class);
    intent.setAction(EncodeActivity.ACTION_ENCODE);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
    intent.putExtra("ENCODE_DATA", text.toString());
    intent.putExtra("ENCODE_FORMAT", type.toString());
    intent.putExtra(EncodeActivity.EXTRA_SHOW_CONTENTS, showContents);
    AppInterface.setFormInfo(intent, form);
    fragment.startActivityForResult(intent, requestCode);
  }
}
