/*
 * Hosts a PopFragment on a side-slip screen and styles its toolbar from the launching intent's
 * extras. onCreate reads the showToolBar extra into a field, with true as the default. It passes
 * all extras to the fragment as arguments and adds the fragment only on a fresh start.
 * onPostCreate then calls initToolBar, which uses that field to either hide the toolbar or install
 * it as the action bar, then applies the title, colours, background, navigation icon and elevation
 * from the same extras.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AfterInitActivity;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBarHelper;

public class SideSlipActivity extends AfterInitActivity {
    /**
     * Set in onCreate and read in initToolBar from onPostCreate, so onCreate must run first for
     * the toolbar to be hidden or shown correctly.
     */
    private boolean showToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideslip);
        PopFragment pf = new PopFragment();
        Intent intent = getIntent();
        showToolBar = intent.getBooleanExtra("showToolBar", true);
        if (showToolBar) {
            // Only a fragment on a screen with a visible toolbar is allowed to contribute menu
            // items.
            pf.setHasOptionsMenu(true);
        }
        pf.setArguments(intent.getExtras());
        // On recreation the fragment manager already puts the old fragment back into
        // form_fragment, so adding pf again would stack a second copy in the same container; pf is
        // left unattached in that case.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.form_fragment, pf).commit();
        } else if (showToolBar) {
            // The fragment manager restores the fragment, but not its options-menu flag.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.form_fragment);
            if (restored != null) {
                restored.setHasOptionsMenu(true);
            }
        }

        //给进度视图设置测试ID
        View progressView = findViewById(R.id.form_progress_layout);
        TestIDUtils.setTestViewID(progressView, "$Progress");
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initToolBar();
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.form_toolbar);
        // A hidden toolbar never becomes the action bar, so none of the styling below is applied.
        if (!this.showToolBar) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        // The toolbar must be the support action bar before getSupportActionBar can return it for
        // the up-button settings.
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);
        }
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A missing title extra sets empty text, so no earlier title stays on the toolbar.
        toolbar.setTitle(title == null ? "" : title);
        // Reading as Serializable gives null when the extra is absent, which skips the colour; a
        // value that is not an Integer throws ClassCastException here.
        Integer backColor = (Integer) (intent.getSerializableExtra("backColor"));
        if (backColor != null) {
            toolbar.setBackgroundColor(backColor);
        }
        String backImage = intent.getStringExtra("backImage");
        NavigationBarHelper.setToolbarBack(toolbar, backColor, backImage);
        Integer foreColor = (Integer) (intent.getSerializableExtra("foreColor"));
        if (foreColor != null) {
            toolbar.setTitleTextColor(foreColor);
        }
        Drawable drawable = null;
        String leftIcon = intent.getStringExtra("leftIcon");
        // An empty icon name, or a name the app proxy cannot turn into a drawable, falls back to
        // the built-in back arrow below.
        if (!TextUtils.isEmpty(leftIcon)) {
            drawable = AppProxyHelper.getDrawable(DefaultApplication.getAppProxy(this), leftIcon);
        }
        if (drawable == null) {
            toolbar.setNavigationIcon(R.drawable.ic_ab_back_material);
        } else {
            toolbar.setNavigationIcon(drawable);
        }
        Integer elevation = (Integer) intent.getSerializableExtra("elevation");
        // No elevation extra gives 0, a flat toolbar; otherwise the integer is passed straight
        // through as the elevation in pixels.
        ViewCompat.setElevation(toolbar, (elevation == null) ? 0 : elevation);
        TestIDUtils.setTestViewID(toolbar);
    }
}
