/*
 * Launch screen that stores the login token from the starting intent, then sends the user to the
 * guide screen or the launch activity and finishes itself.
 */
package com.vellelia.yeslibrary.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.common.util.SharedPreferencesUtils;
import com.vellelia.yeslibrary.guidepage.GuideActivity;

public class SplashActivity extends BeforeInitActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String loginInfo = intent.getStringExtra("loginToken");
        LoginUtils.setSingleLoginToken(loginInfo);

        // 引导页的判定，
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
            String[] guideImages = AppInterface.getGuideImages(this);
            if (guideImages != null) {
                int versionCode = (int) AppProxyHelper.getVersionCode(this);
                // A missing stored value reads as 0, so the guide shows whenever the stored
                // version code differs from the current one, including a first launch when the
                // current code is not 0.
                int spVersionCode = SharedPreferencesUtils.getInt(this, "setting", "VERSION_CODE", 0);
                if (spVersionCode != versionCode) {
                    // Returns right after finishing so the launch activity is not started as well.
                    startActivity(new Intent(this, GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    finish();
                    return;
                }
            }
            AppInterface.startLaunchActivity(this);
        }
        finish();
    }
}
