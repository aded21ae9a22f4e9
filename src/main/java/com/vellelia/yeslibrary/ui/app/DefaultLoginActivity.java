package com.vellelia.yeslibrary.ui.app;

import android.os.Bundle;
import android.view.MenuItem;

import com.vellelia.yeslibrary.app.AfterInitActivity;

/**
 * The built-in login screen: hosts DefaultLoginFragment, which reads the intent's extras
 * (isDisableKeyboard, isEnableMultiLang) as its arguments and finishes this activity once logged
 * in. The caller reads the outcome from the login state.
 */
public class DefaultLoginActivity extends AfterInitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            DefaultLoginFragment fragment = new DefaultLoginFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? extras : new Bundle());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragment shows the up button; it closes the screen like the cancel button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
