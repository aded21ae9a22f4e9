/*
 * Declares the callbacks that every pop-up content handler receives, each with the host fragment
 * passed in first, and the argument keys and type codes shared by the opener and the host
 * fragments. PopFragmentProxyHelper writes these keys into a Bundle. The host fragments and
 * PopFragmentProxy read them back, and the EXTRA_TYPE value picks which handler receives the
 * callbacks.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface IPopFragmentProxy {
    void onCreate(Fragment fgm, Bundle savedInstanceState);

    View onCreateView(Fragment fgm, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onViewCreated(Fragment fgm, View view, @Nullable Bundle savedInstanceState);

    void onActivityCreated(Fragment fgm, Bundle savedInstanceState);

    void onCancel(Fragment fgm, DialogInterface dialog);

    void onCreateOptionsMenu(Fragment fgm, Menu menu, MenuInflater inflater);

    boolean onOptionsItemSelected(Fragment fgm, MenuItem item);

    /**
     * This is the only callback without a fragment argument, so a handler that needs the fragment
     * here has to keep the one from an earlier call.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDismiss(Fragment fgm, DialogInterface dialog);

    void onStart(Fragment fgm);

    void onResume(Fragment fgm);

    void onPause(Fragment fgm);

    void onStop(Fragment fgm);

    void onDestroy(Fragment fgm);

    String EXTRA_TYPE = "type";
    String EXTRA_EDIT_TYPE = "editType";
    String EXTRA_SHOW_TOOLBAR = "showToolBar";
    String EXTRA_TITLE = "title";
    String EXTRA_BACK_COLOR = "backColor";
    String EXTRA_BACK_IMAGE = "backImage";
    String EXTRA_FORE_COLOR = "foreColor";
    String EXTRA_LEFT_ICON = "leftIcon";
    String EXTRA_ELEVATION = "elevation";

    /**
     * Anchor view size, written by PopFragmentProxyHelper.setLocationInfo; PopDropDownFragment
     * reads the height to place the dropdown below the anchor.
     */
    String EXTRA_VIEW_WIDTH = "width";
    String EXTRA_VIEW_HEIGHT = "height";

    /**
     * Anchor position in screen coordinates, taken from View.getLocationOnScreen.
     */
    String EXTRA_VIEW_LOCATION_LEFT = "locationLeft";
    String EXTRA_VIEW_LOCATION_TOP = "locationTop";
    /**
     * Animation name that each dialog host passes to PopAnim; when the key is absent, getString
     * yields null.
     */
    String EXTRA_POP_ANIM = "PopAnim";
    String EXTRA_COMP_KEY = "comp_key";
    String EXTRA_COMP_ROW_INDEX = "row_index";


    /**
     * Values for EXTRA_TYPE; PopFragmentProxy maps each one to a single handler class, and
     * TYPE_POP_VIEW also reads EXTRA_EDIT_TYPE.
     */
    int TYPE_DATE = 0;//日期选择
    int TYPE_SELECT_ITEM = 1;//下拉框
    int TYPE_DICT = 2;//常用字典
    int TYPE_DICT_SELECT = 3;//字典选择
    int TYPE_STEP_EDIT_SCROLL = 4;//步长输入框
    int TYPE_TOOLBAR = 5;
    int TYPE_POP_VIEW = 6;


}
