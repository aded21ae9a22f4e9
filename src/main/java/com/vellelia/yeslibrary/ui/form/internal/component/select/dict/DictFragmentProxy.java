/*
 * Builds the search side panel of a dictionary selector inside a fragment: a search field, a
 * search-history list, the result list and, in multi mode, a panel with select-all, finish and a
 * count of chosen options. Focus on the search field switches the panel between history (focused)
 * and results (unfocused), and losing focus also closes the soft keyboard. Submitting a query or
 * tapping a history entry clears the inherited adapter, stores the text in the shared text field
 * and runs the inherited lookup. Histories are read from the component when the view is created
 * and written back on finish or cancel. The options text opens DictSelectItemsActivity, whose
 * returned values reset the checked items.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectViewInfo;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.select.MultiChoiceAdapter;
import com.vellelia.yeslibrary.ui.form.internal.component.select.RecyclerViewDivider;

import java.util.ArrayList;

/**
 * The proxy is the listener for its own views, so onClick and onKey tell sources apart by view id,
 * and onClick passes ids it does not know to the superclass.
 */
public class DictFragmentProxy extends DictSelectFragmentProxy
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener, TextWatcher, View.OnFocusChangeListener, View.OnKeyListener, MultiChoiceAdapter.OnCheckStateListener, DictSearchHistoryAdapter.OnStatusChangedListener {

    /**
     * Request code for DictSelectItemsActivity; onActivityResult applies a result only when it
     * carries this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_SHOW_SELECT = 0;

    private ImageView searchClearIv;
    private EditText searchEt;
    private TextView selectOptionsTv;
    private RecyclerView selectRv;

    /**
     * historyLayout and the result view (selectLayout in multi mode, selectRv in single mode) are
     * switched together by showSelectLayout and onHistorySizeChanged.
     */
    private LinearLayoutCompat historyLayout;
    private LinearLayoutCompat selectLayout;
    private DictSearchHistoryAdapter historyAdapter;

    @Override
    public View onCreateView(Fragment fgm, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Multi and single modes inflate different layouts; the multi layout must contain the
        // select layout, finish, select-all and options views that onViewCreated looks up.
        int resourceID = this.isMulti ? R.layout.component_dict_sideslip_multi : R.layout.component_dict_sideslip_single;
        View view = inflater.inflate(resourceID, container, false);
        // editType SIDESLIP tags the view "Sideslip" and every other value tags it "Dialog". The
        // resulting testID is read back so the child views get ids derived from it.
        String flag = (this.editType == SelectEditType.SIDESLIP) ? "Sideslip" : "Dialog";
        TestIDUtils.setTestViewID(view, this.component, flag);
        this.testID = TestIDUtils.getTestViewID(view);

        return view;
    }

    @Override
    public void onViewCreated(Fragment fgm, View view, @Nullable Bundle savedInstanceState) {

        fgm.getArguments();
        this.fgm = fgm;
        Context context = fgm.getContext();

        // Without a root view the method returns at once, so the view fields stay null and no
        // listener below is attached.
        View root = AppProxyHelper.getFragmentRootView(view);
        if (root == null) {
            return;
        }

        //搜索面板
        LinearLayout searchLayout = root.findViewById(R.id.dict_sideslip_search_layout);
        ImageView searchIV = root.findViewById(R.id.dict_sideslip_search_iv);
        this.searchEt = root.findViewById(R.id.dict_sideslip_search_et);
        this.searchClearIv = root.findViewById(R.id.dict_sideslip_search_clear_iv);
        TextView cancelTv = root.findViewById(R.id.dict_sideslip_cancel_tv);
        this.selectRv = root.findViewById(R.id.dict_sideslip_select_rv);
        this.historyLayout = root.findViewById(R.id.dict_sideslip_history_layout);
        TextView historyTv = root.findViewById(R.id.dict_sideslip_history_tv);
        RecyclerView historyRv = root.findViewById(R.id.dict_sideslip_history_rv);
        TextView clearHistoryTv = root.findViewById(R.id.dict_sideslip_search_clear_history_tv);
        TestIDUtils.setTestViewID(searchLayout, this.testID, "SearchLayout");
        TestIDUtils.setTestViewID(searchIV, this.testID, "SearchIcon");
        TestIDUtils.setTestViewID(this.searchEt, this.testID, "SearchInput");
        TestIDUtils.setTestViewID(this.searchClearIv, this.testID, "SearchClear");
        TestIDUtils.setTestViewID(cancelTv, this.testID, "Cancel");
        TestIDUtils.setTestViewID(this.selectRv, this.testID, "List");
        TestIDUtils.setTestViewID(historyTv, this.testID, "HistoryText");
        TestIDUtils.setTestViewID(historyRv, this.testID, "HistoryList");
        TestIDUtils.setTestViewID(clearHistoryTv, this.testID, "HistoryClear");

        // Key events on the root go to onKey, where Back cancels the panel.
        root.setOnKeyListener(this);

        // 禁用软键盘
        boolean disableKeyboard = false;
        try {
            disableKeyboard = MetaUtil.isDisableKeyboard(this.form, this.component.getMetaComp());
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        if (disableKeyboard) {
            ViewAttrsUtils.hideSystemInput(this.searchEt);
        }

        // The previous query is set before the TextWatcher is added, so restoring it does not
        // reach onTextChanged.
        this.searchEt.setText(this.text);
        this.searchEt.setOnFocusChangeListener(this);
        this.searchEt.setOnEditorActionListener(this);
        this.searchEt.addTextChangedListener(this);
        this.searchEt.setOnKeyListener(this);
        this.searchClearIv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        clearHistoryTv.setOnClickListener(this);

        //查询历史记录
        ArrayList<String> histories = this.component.getPopHistories();
        this.historyAdapter = new DictSearchHistoryAdapter(histories, TestIDUtils.getTestViewID(historyRv));
        this.historyAdapter.setOnStatusChangedListener(this);
        historyRv.setLayoutManager(new LinearLayoutManager(context));
        historyRv.setAdapter(this.historyAdapter);

        //selectRv的分隔线
        CSSSelectViewInfo viewInfo = this.getSelectViewInfo();
        CSSAttrsHelper.loadSelectViewInfo(this.selectRv, viewInfo);
        // drawable separates the panel sections (root, history and select layouts); drawable2, the
        // left separator, divides the history rows and is also handed to onRecyclerViewCreated for
        // the result list.
        Drawable drawable = CSSAttrsHelper.newSeparatorDrawable(context, viewInfo);
        Drawable drawable2 = CSSAttrsHelper.newSeparatorLeftDrawable(context, viewInfo);
        ((LinearLayoutCompat) root).setDividerDrawable(drawable);
        this.historyLayout.setDividerDrawable(drawable);
        RecyclerViewDivider divider = new RecyclerViewDivider(drawable2);
        historyRv.addItemDecoration(divider);

        //CSS样式
        AttrsMap weakMap = this.component.getTextEditorInfo();
        AttrsMap clearMap = this.component.getClearButtonInfo();
        AttrsMap cancelMap = this.component.getCancelButtonInfo();
        IAppProxy appProxy = DefaultApplication.getAppProxy(fgm.getActivity());
        ResourceManager resourceManager = appProxy.getResourceManager();

        CSSViewInfo weakViewInfo = CSSAttrsHelper.newBaseViewInfo(resourceManager, weakMap);
        CSSAttrsHelper.loadBaseViewInfo(searchLayout, weakViewInfo, false);
        CSSTextInfo weakTextInfo = CSSAttrsHelper.newTextInfo(weakMap, 16, Gravity.START);
        CSSAttrsHelper.loadTextInfo(this.searchEt, weakTextInfo);
        CSSViewInfo clearViewInfo = CSSAttrsHelper.newBaseViewInfo(resourceManager, clearMap);
        CSSAttrsHelper.loadBaseViewInfo(clearHistoryTv, clearViewInfo, false);
        CSSTextInfo clearTextInfo = CSSAttrsHelper.newTextInfo(clearMap, 16, Gravity.CENTER_HORIZONTAL);
        CSSAttrsHelper.loadTextInfo(clearHistoryTv, clearTextInfo);
        CSSViewInfo cancelViewInfo = CSSAttrsHelper.newBaseViewInfo(resourceManager, cancelMap);
        CSSAttrsHelper.loadBaseViewInfo(cancelTv, cancelViewInfo, false);
        CSSTextInfo cancelTextInfo = CSSAttrsHelper.newTextInfo(cancelMap, 16, Gravity.CENTER_HORIZONTAL);
        CSSAttrsHelper.loadTextInfo(cancelTv, cancelTextInfo);

        //多选时完成面板
        if (this.isMulti) {
            this.selectLayout = root.findViewById(R.id.dict_sideslip_select_layout);
            TextView finishTv = root.findViewById(R.id.dict_sideslip_finish_tv);
            this.selectAllCb = root.findViewById(R.id.dict_sideslip_select_all_cb);
            this.selectOptionsTv = root.findViewById(R.id.dict_sideslip_select_options_tv);
            this.selectLayout.setDividerDrawable(drawable);
            this.onSideSlipMultiViewCreated(this.selectAllCb, finishTv);
            this.selectOptionsTv.setOnClickListener(this);
            // Puts a tinted arrow on the right side of the options text.
            Drawable optionsDrawable = ViewAttrsUtils.getTintDrawable(context, R.drawable.dict_next, R.color.dict_sideslip_select_options);
            this.selectOptionsTv.setCompoundDrawablesWithIntrinsicBounds(null, null, optionsDrawable, null);
            TestIDUtils.setTestViewID(this.selectOptionsTv, this.testID, "SelectOptions");
        }

        this.onRecyclerViewCreated(fgm, this.selectRv, drawable, drawable2, viewInfo);

        // Sets the row layout the result list shows when it has no items.
        this.adapter.setEmptyResourceID(R.layout.component_dict_sideslip_list_empty_item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned selection replaces the checked items, and the whole list is then redrawn.
        if (requestCode == REQUEST_CODE_SHOW_SELECT && resultCode == Activity.RESULT_OK) {
            // Reads the same serialized list that startDictSelectItemsActivity puts under the key
            // values.
            ArrayList<Item> items = (ArrayList<Item>) data.getSerializableExtra("values");
            this.adapter.setCheck(items);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Views are told apart by id; finish and select-options exist only in the multi layout.
        if (i == R.id.dict_sideslip_cancel_tv) {
            this.sideslipCancel(this.fgm.getActivity());
        } else if (i == R.id.dict_sideslip_search_clear_iv) {
            // Clearing the text fires onTextChanged, which hides the clear icon while the field is
            // focused.
            this.searchEt.setText("");
        } else if (i == R.id.dict_sideslip_finish_tv) {
            this.sideslipFinish(this.fgm.getActivity());
        } else if (i == R.id.dict_sideslip_search_clear_history_tv) {
            this.historyAdapter.clearHistories();
        } else if (i == R.id.dict_sideslip_select_options_tv) {
            this.startDictSelectItemsActivity();
        } else {
            super.onClick(v);
        }
    }

    /********  TextView.OnEditorActionListener 实现方法  ********/
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action submits the text: it is added to history, the lookup runs, and
        // dropping focus then brings back the result list and closes the keyboard through
        // onFocusChange. Returning false leaves the default handling of the action in place.
        String value = v.getText().toString();
        this.historyAdapter.addHistory(value);
        this.lookup(value, this.fgm);
        this.searchEt.clearFocus();
        return false;
    }

    /********  TextWatcher 实现方法  ********/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only changes made while the field is focused move the icon. Example: typing "a" shows
        // it, and deleting back to empty hides it. Changes made while unfocused leave it as
        // onFocusChange set it.
        if (this.searchEt.isFocused()) {
            this.searchClearIv.setVisibility((s.length() == 0) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /********  View.OnFocusChangeListener 实现方法  ********/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear icon shows only while focused with non-empty text. Gaining focus hides the
        // results and shows history; losing focus does the reverse and closes the soft keyboard.
        int visibility = (hasFocus && (this.searchEt.getText().length() != 0)) ? View.VISIBLE : View.GONE;
        this.searchClearIv.setVisibility(visibility);
        this.showSelectLayout(!hasFocus);
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
    }

    /********  View.OnKeyListener 实现方法  ********/
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed. On the search field while history is not GONE,
        // Back just leaves search mode; anywhere else it cancels the panel and finishes the
        // activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (v.getId() == R.id.dict_sideslip_search_et && this.historyLayout.getVisibility() != View.GONE) {
                this.searchEt.clearFocus();
            } else {
                this.sideslipCancel(this.fgm.getActivity());
            }
            return true;
        }
        return false;
    }

    /********  MultiChoiceAdapter.OnCheckStateListener 实现方法  ********/
    @Override
    public void onCheckedNumChanged(int checkedNum, int listCheckedNum) {
        super.onCheckedNumChanged(checkedNum, listCheckedNum);
        // Example: 3 checked items formats the count string with "3" and enables the text; 0
        // disables it, so the options activity cannot be opened with nothing chosen.
        this.selectOptionsTv.setText(this.fgm.getActivity().getString(R.string.dict_sideslip_select_options_num, String.valueOf(checkedNum)));
        this.selectOptionsTv.setEnabled((checkedNum != 0));
    }

    /********  DictSearchHistoryAdapter.OnStatusChangedListener 实现方法  ********/
    @Override
    public void onItemClick(String value) {
        // Runs the same steps as a keyboard submit, except the tapped entry is not added to
        // history again.
        this.searchEt.setText(value);
        this.lookup(value, this.fgm);
        this.searchEt.clearFocus();
    }

    @Override
    public void onHistorySizeChanged(int listSize) {
        // History becomes VISIBLE only when it has entries and the result view is GONE, that is,
        // while searching; otherwise it is INVISIBLE. Example: clearing all history during a
        // search gives size 0, so INVISIBLE.
        View view = this.isMulti ? this.selectLayout : this.selectRv;
        int visibility = (listSize != 0 && view.getVisibility() == View.GONE) ? View.VISIBLE : View.INVISIBLE;
        this.historyLayout.setVisibility(visibility);
    }

    @Override
    protected void sideslipFinish(Activity act) {
        // Histories are saved before the inherited finish so the next opening shows them.
        this.component.setPopHistories(this.historyAdapter.getHistories());
        super.sideslipFinish(act);
    }

    @Override
    protected void sideslipCancel(Activity act) {
        // Cancel also saves histories, but it skips the inherited finish logic and closes the
        // activity directly.
        this.component.setPopHistories(this.historyAdapter.getHistories());
        act.finish();
    }

    private void lookup(String text, Fragment fgm) {
        Activity act = fgm.getActivity();
        // Old results are cleared and the query is stored in the shared text field before the
        // inherited lookup(Activity) runs.
        this.adapter.clear();
        this.text = text;
        this.lookup(act);
    }

    private void showSelectLayout(boolean showSelectLayout) {
        if (showSelectLayout) {
            if (this.isMulti) {
                this.selectLayout.setVisibility(View.VISIBLE);
            } else {
                this.selectRv.setVisibility(View.VISIBLE);
            }
            this.historyLayout.setVisibility(View.GONE);
        } else {
            if (this.isMulti) {
                this.selectLayout.setVisibility(View.GONE);
            } else {
                this.selectRv.setVisibility(View.GONE);
            }
            // An empty history is made INVISIBLE rather than GONE.
            this.historyLayout.setVisibility(this.historyAdapter.getItemCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void startDictSelectItemsActivity() {
        Intent intent = new Intent(this.fgm.getContext(), DictSelectItemsActivity.class);
        // These extra keys must match what DictSelectItemsActivity reads; ViewInfo and ListItem
        // are sent only when present.
        intent.putExtra("values", this.adapter.getValue());
        Parcelable parcelable1 = this.getViewInfo();
        if (parcelable1 != null) {
            intent.putExtra("ViewInfo", parcelable1);
        }
        Parcelable parcelable2 = this.getListItemInfo();
        if (parcelable2 != null) {
            intent.putExtra("ListItem", parcelable2);
        }
        intent.putExtra("TestID", this.testID);
        AppInterface.setFormInfo(intent, this.form);
        // Started through the fragment with REQUEST_CODE_SHOW_SELECT, the code onActivityResult
        // checks for.
        this.fgm.startActivityForResult(intent, REQUEST_CODE_SHOW_SELECT);
    }
}
