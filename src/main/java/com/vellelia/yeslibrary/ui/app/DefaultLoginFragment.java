/*
 * Provides a login screen with user code, password and an optional language choice. The last
 * entered user code is kept in private SharedPreferences and restored when the view is created.
 * Login passes the credentials to Login.doOK. Once the app data reports a logged-in state, the
 * screen applies the language chosen in the spinner and finishes the host activity. The language
 * list is fetched from Login.getSupportLang on the first press of the spinner, and one progress
 * overlay is shown during both requests and hidden by their callbacks.
 */
package com.vellelia.yeslibrary.ui.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.authen.Login;
import com.vellelia.yeslibrary.common.struct.PairItem;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultLoginFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Name of the preferences file that remembers the last user code between launches.
     */
    private static final String DEFAULT_LOGIN_INFO = "DefaultLoginInfo";
    private static final String USER_CODE = "userCode";

    private EditText userCodeEt, passwordEt;
    private Spinner languageSp;
    private FrameLayout progressLayout;

    private SharedPreferences sp;
    private IAppProxy proxy;
    /**
     * Entries from the last language fetch; spinner positions index into it because the adapter
     * rows are built in the same order.
     */
    private PairItemList pairItemList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View contentView = inflater.inflate(R.layout.default_login, container, false);
        userCodeEt = contentView.findViewById(R.id.default_login_user_code_et);
        passwordEt = contentView.findViewById(R.id.default_login_password_et);
        // Both flags come from the fragment arguments and default to false when absent.
        boolean isDisableKeyboard = bundle.getBoolean("isDisableKeyboard", false);
        if (isDisableKeyboard) {
            ViewAttrsUtils.hideSystemInput(userCodeEt);
            ViewAttrsUtils.hideSystemInput(passwordEt);
        }

        Button cancelBt = contentView.findViewById(R.id.default_login_cancel_bt);
        Button loginBt = contentView.findViewById(R.id.default_login_login_bt);

        progressLayout = contentView.findViewById(R.id.default_login_progress_layout);

        LinearLayout languageLayout = (LinearLayout) contentView.findViewById(R.id.default_login_language_layout);
        languageSp = contentView.findViewById(R.id.default_login_language_sp);

        cancelBt.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        languageSp.setOnTouchListener(this);

        sp = getContext().getSharedPreferences(DEFAULT_LOGIN_INFO, Context.MODE_PRIVATE);
        proxy = DefaultApplication.getAppProxy(getActivity());

        String userCode = sp.getString(USER_CODE, "");
        userCodeEt.setText(userCode);
        // Puts the cursor after the restored text; an empty saved value puts it at 0.
        userCodeEt.setSelection(userCode.length());

        // The cast requires the host to be an AppCompatActivity; the up arrow is shown only if
        // that activity has an action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        boolean isEnableMultiLang = bundle.getBoolean("isEnableMultiLang", false);
        // Without the flag the language row keeps the visibility declared in the layout.
        if (isEnableMultiLang) {
            languageLayout.setVisibility(View.VISIBLE);
        }

        final String DefaultLogin = "DefaultLogin";
        // Tags the screen and each control with test IDs under a shared "DefaultLogin" prefix so
        // the controls can be found by name.
        TestIDUtils.setTestViewID(getActivity(), DefaultLogin);//容器
        TestIDUtils.setTestViewID(userCodeEt, DefaultLogin, "User");
        TestIDUtils.setTestViewID(passwordEt, DefaultLogin, "Password");
        TestIDUtils.setTestViewID(cancelBt, DefaultLogin, "Cancel");
        TestIDUtils.setTestViewID(loginBt, DefaultLogin, "Login");
        TestIDUtils.setTestViewID(languageSp, DefaultLogin, "Language");
        TestIDUtils.setTestViewID(progressLayout, DefaultLogin, "$Progress");
        return contentView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.default_login_cancel_bt) {
            getActivity().finish();
        } else if (viewId == R.id.default_login_login_bt) {
            progressLayout.setVisibility(View.VISIBLE);
            String userCode = userCodeEt.getText().toString();
            // The user code is saved before the login attempt, so it is remembered even when the
            // login fails.
            sp.edit().putString(USER_CODE, userCode).apply();
            // Both trailing Runnables hide the overlay shown above; only the first then checks the
            // login state.
            Login.doOK(proxy, getActivity(), userCode, passwordEt.getText().toString(), null, null, new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                    // Finishing depends on the app data's login flag, not on the callback alone,
                    // so a call that did not log in leaves the screen open with its fields intact.
                    if (proxy.getAppData().isLogin()) {
                        int position = languageSp.getSelectedItemPosition();
                        // getSelectedItemPosition returns -1 while the spinner has no adapter or
                        // no items, so the locale changes only if the language list was fetched
                        // and is not empty.
                        if (position >= 0) {
                            String locale = (String) pairItemList.get(position).getValue();
                            AppProxyHelper.setLocale(proxy, locale);
                        }
                        getActivity().finish();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press while no adapter is set triggers the fetch. Returning true keeps the
        // spinner from opening empty, and performClick opens it once data arrives; later touches
        // return false and behave normally.
        if (languageSp.getAdapter() == null) {
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            progressLayout.setVisibility(View.VISIBLE);
            Login.getSupportLang(proxy, getActivity(), new Consumer<PairItemList>() {
                @Override
                public void accept(PairItemList itemList) {
                    pairItemList = itemList;
                    // Only the first entry whose value equals the current locale is preselected;
                    // for values [en, zh, en] and locale "zh" the selection is index 1.
                    Integer selectIndex = null;
                    // A null result still produces an empty adapter, so the spinner counts as
                    // loaded and later presses won't fetch again.
                    List<String> items = itemList != null ? new ArrayList<String>(itemList.size()) : new ArrayList<String>(0);
                    if (itemList != null) {
                        int size = itemList.size();
                        String locale = proxy.getAppData().getLocale();
                        for (int i = 0; i < size; i++) {
                            PairItem item = itemList.get(i);
                            items.add(item.toString());
                            if (locale.equals(item.getValue()) && selectIndex == null) {
                                selectIndex = i;
                            }
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, items) {
                        @NonNull
                        @Override
                        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                            // Drop-down rows reuse getView, so they get the same single-choice row
                            // layout, and each row gets a test ID from its position.
                            View view = super.getView(position, convertView, parent);
                            final String Language = "Language";
                            TestIDUtils.setTestViewID(parent, "DefaultLogin", Language, "Dialog");//容器
                            TestIDUtils.setTestViewID(parent, view, position);
                            return view;
                        }
                    };
                    languageSp.setAdapter(adapter);
                    if (selectIndex != null) {
                        languageSp.setSelection(selectIndex);
                    }
                    progressLayout.setVisibility(View.GONE);
                    languageSp.performClick();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // On failure the adapter stays null, so the next press tries the fetch again.
                    progressLayout.setVisibility(View.GONE);
                }
            });
            return true;
        }
        return false;
    }
}
