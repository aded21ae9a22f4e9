/*
 * Hosts a drawing canvas that the user can clear, restyle and save as a PNG, handing the saved
 * image's Uri back to the caller. onCreate wires the canvas and the two tool icons to this
 * activity's onClick. onCreateOptionsMenu adds Clear and Save action views, and their own
 * listeners reset or save the canvas. Saving writes to a new media-store Uri, puts that Uri on the
 * launching intent and finishes with RESULT_OK, while the home button finishes with
 * RESULT_CANCELED. Brush thickness moves between the view and a dialog as an integer ten times the
 * view's float scale.
 */
package com.vellelia.yeslibrary.ui.handwriting;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AfterInitActivity;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.compat.BrushThicknessDialog;
import com.vellelia.yeslibrary.compat.colorpicker.ColorPickerPopup;

import java.io.IOException;

public class HandwritingActivity extends AfterInitActivity implements View.OnClickListener {

    /**
     * These ids only label the menu items; clicks go to the action views' own listeners, and
     * onOptionsItemSelected handles only home.
     */
    private static final int MENU_ITEM_ID_CLEAR = 0;
    private static final int MENU_ITEM_ID_SAVE = 1;

    private HandwritingView handwritingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_handwriting);
        handwritingView = findViewById(R.id.handwriting_view);
        ImageView thickIv = findViewById(R.id.handwriting_thick_iv);
        ImageView colorIv = findViewById(R.id.handwriting_color_iv);
        thickIv.setOnClickListener(this);
        colorIv.setOnClickListener(this);

        TestIDUtils.setTestViewID(this, "Handwriting");
        TestIDUtils.setTestViewID(thickIv, "Handwriting", "Thick");
        TestIDUtils.setTestViewID(colorIv, "Handwriting", "Color");
        TestIDUtils.setTestViewID(handwritingView, "Handwriting", "Paint");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding a second Clear and Save item.
        menu.clear();
        // The TextView becomes the item's action view, so it receives the clicks itself and the
        // listener set on it performs the action.
        TextView clearTv = (TextView) getLayoutInflater().inflate(R.layout.menu_item_textview, null);
        clearTv.setText(R.string.handwriting_clear);
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handwritingView.reset();
            }
        });
        MenuItem clear = menu.add(Menu.NONE, MENU_ITEM_ID_CLEAR, 0, R.string.handwriting_clear);
        clear.setActionView(clearTv);
        clear.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        TextView saveTv = (TextView) getLayoutInflater().inflate(R.layout.menu_item_textview, null);
        saveTv.setText(R.string.handwriting_save);
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each save creates a new png Uri; if creating it or writing the drawing
                    // throws IOException, the activity stays open and the message is shown in a
                    // toast.
                    Uri uri = MediaStoreCompat.createImageUri(HandwritingActivity.this,"png");
                    handwritingView.save(uri);
                    // The result is the launching intent with its data replaced by the saved
                    // image's Uri, so the caller reads the Uri from getData().
                    getIntent().setData(uri);
                    HandwritingActivity.this.setResult(RESULT_OK, HandwritingActivity.this.getIntent());
                    HandwritingActivity.this.finish();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                    Toast.makeText(HandwritingActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Order 1 places Save after Clear, which was added with order 0.
        MenuItem save = menu.add(Menu.NONE, MENU_ITEM_ID_SAVE, 1, R.string.handwriting_save);
        save.setActionView(saveTv);
        save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        TestIDUtils.setTestViewID(clearTv, "Handwriting", "Clear");
        TestIDUtils.setTestViewID(saveTv, "Handwriting", "Save");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the up arrow is handled; returning false leaves any other item to default handling.
        if (id == android.R.id.home) {
            this.setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.handwriting_thick_iv) {
            float currentProgress = handwritingView.getThicknessScale();
            // The dialog works in integers: a scale of 1.5 opens it at 15, and a progress of 7
            // sets the scale to 0.7; the cast truncates, so a scale of 0.25 opens at 2.
            BrushThicknessDialog dialog = new BrushThicknessDialog(this, (int) (currentProgress * 10), new BrushThicknessDialog.onProgressChanged() {
                @Override
                public void onProgressChanged(int progress) {
                    handwritingView.setThicknessScale(progress / 10.f);
                }
            });
            dialog.show();
        } else if (id == R.id.handwriting_color_iv) {
            // Both the final pick and each intermediate change set the brush color, so strokes
            // follow the picker as it moves.
            ColorPickerPopup.ColorPickerObserver observer = new ColorPickerPopup.ColorPickerObserver() {
                @Override
                public void onColorPicked(@ColorInt int color) {
                    handwritingView.setColor(color);
                }
                @Override
                public void onColor(@ColorInt int color, boolean fromUser) {
                    handwritingView.setColor(color);
                }
            };

            // The picker always opens at black with alpha enabled, whatever the brush's current
            // color.
            new ColorPickerPopup.Builder(v.getContext())
                    .initialColor(Color.BLACK)
                    .enableAlpha(true)
                    .build().show(v, observer, false);
        }
    }
}
