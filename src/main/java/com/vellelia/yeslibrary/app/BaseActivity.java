/*
 * Base activity whose base context is replaced by LangContextWrapper.wrap(newBase), so every
 * subclass inherits that wrapped context.
 */
package com.vellelia.yeslibrary.app;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LangContextWrapper.wrap(newBase));
    }

}
