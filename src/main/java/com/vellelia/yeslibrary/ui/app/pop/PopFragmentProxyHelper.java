/*
 * Opens a pop-up for a form component and lets the pop-up find that component again.
 * showPopFragment stamps the type and edit style into the argument Bundle. By style, it then shows
 * a dropdown, bottom-sheet or centered dialog fragment on the form's fragment manager, or starts
 * SideSlipActivity with toolbar settings copied from the form's navigation bar. setLocationInfo
 * adds the anchor geometry that the dropdown needs. newBundle stores the form id, component key
 * and optional row index, and findComponent reads those back to look up the component.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;

public class PopFragmentProxyHelper {

    /**
     * Middle part of each dialog's fragment tag, between the form tag and a generated id.
     */
    private static final String FRAGMENT_COMPONENT_POP = "Component_Pop";

    /**
     * Keeps the toolbar on; the showToolBar flag only matters for the SIDESLIP style.
     */
    public static void showPopFragment(int type, int editStyle, IForm form, Bundle args, @Nullable String title) {
        showPopFragment(type, editStyle, form, args, title, true);
    }


    //type 为 IPopFragmentProxy 的常量
    public static void showPopFragment(int type, int editStyle, IForm form, Bundle args, @Nullable String title, boolean showToolBar) {
        // A null args is replaced so that type and edit style can still be stored; a Bundle passed
        // in by the caller is modified in place.
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(IPopFragmentProxy.EXTRA_TYPE, type);
        args.putInt(IPopFragmentProxy.EXTRA_EDIT_TYPE, editStyle);

        //PopView
        if (type == IPopFragmentProxy.TYPE_POP_VIEW) {
            // Pop views always open as a centered dialog, whatever editStyle says.
            showDialogFragment(form, new PopDialogFragment(), args);
            return;
        }

        // editStyle mapping: DROPDOWN is the dropdown (args need setLocationInfo), POP the bottom
        // sheet, DIALOG the centered dialog, and SIDESLIP SideSlipActivity. Any other value throws.
        switch (editStyle) {
            // The cases mix SelectStyle and SelectEditType constants; Java rejects duplicate case
            // labels, so their values have to stay distinct.
            case SelectStyle.DROPDOWN:
                showDialogFragment(form, new PopDropDownFragment(), args);
                break;
            case SelectEditType.POP:
                showDialogFragment(form, new PopBottomFragment(), args);
                break;
            case SelectEditType.DIALOG:
                showDialogFragment(form, new PopDialogFragment(), args);
                break;
            case SelectEditType.SIDESLIP:
                // The activity is launched from the form's fragment; a form without one ends in
                // the RuntimeException below.
                Fragment fgm = form.getAndroidProxy().getFragment();
                if (fgm != null) {
                    Intent intent = new Intent(fgm.getContext(), SideSlipActivity.class);
                    AppInterface.setFormInfo(intent, form);

                    //showToolBar
                    intent.putExtra(IPopFragmentProxy.EXTRA_SHOW_TOOLBAR, showToolBar);
                    //参数传递
                    if (showToolBar) {
                        // Title and bar styling travel only when the toolbar is shown, and a bar
                        // property that is null adds no extra at all.
                        if (title != null) {
                            intent.putExtra(IPopFragmentProxy.EXTRA_TITLE, title);
                        }

                        NavigationBar bar = form.getNavigationBar();
                        if (bar != null) {
                            Integer backColor = bar.getBackColor();
                            if (backColor != null) {
                                // The Integer is unboxed so that the extra is stored as an int and
                                // can be read back with getIntExtra.
                                intent.putExtra(IPopFragmentProxy.EXTRA_BACK_COLOR, (int) backColor);
                            }

                            Integer foreColor = bar.getForeColor();
                            if (foreColor != null) {
                                intent.putExtra(IPopFragmentProxy.EXTRA_FORE_COLOR, (int) foreColor);
                            }

                            String leftIcon = bar.getLeftIcon();
                            if (leftIcon != null) {
                                intent.putExtra(IPopFragmentProxy.EXTRA_LEFT_ICON, leftIcon);
                            }

                            Integer elevation = bar.getElevation();
                            if (elevation != null) {
                                intent.putExtra(IPopFragmentProxy.EXTRA_ELEVATION, (int) elevation);
                            }

                            String backImage = bar.getBackImage();
                            if (backImage != null) {
                                intent.putExtra(IPopFragmentProxy.EXTRA_BACK_IMAGE, backImage);
                            }
                        }
                    }
                    // args are added last, so any key in args that repeats one of the extras above
                    // overwrites it.
                    intent.putExtras(args);
                    fgm.startActivity(intent);
                } else {
                    throw new RuntimeException();
                }
                break;
            default:
                throw new RuntimeException();
        }
    }

    private static void showDialogFragment(IForm form, DialogFragment dialog, Bundle args) {
        Fragment fgm = form.getAndroidProxy().getFragment();
        // The fragment manager is checked as well, since an unattached fragment has none and show
        // could not be called.
        if (fgm != null && fgm.getFragmentManager() != null) {
            dialog.setArguments(args);
            // Tag layout: form tag, then "Component_Pop", then the generated id; a tag "main" with
            // id 7 gives "mainComponent_Pop7".
            dialog.show(fgm.getFragmentManager(),
                    form.getTag() + PopFragmentProxyHelper.FRAGMENT_COMPONENT_POP + AppProxyHelper.generateId());
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * The view must already be laid out, because width and height are zero before layout; the same
     * Bundle is returned so calls can be chained.
     */
    public static Bundle setLocationInfo(Bundle args, View v) {
        args.putInt(IPopFragmentProxy.EXTRA_VIEW_WIDTH, v.getWidth());
        args.putInt(IPopFragmentProxy.EXTRA_VIEW_HEIGHT, v.getHeight());

        int[] outLocation = new int[2];
        // These are screen coordinates including the status bar area, which PopDropDownFragment
        // subtracts before placing the window.
        v.getLocationOnScreen(outLocation);

        args.putInt(IPopFragmentProxy.EXTRA_VIEW_LOCATION_LEFT, outLocation[0]);
        args.putInt(IPopFragmentProxy.EXTRA_VIEW_LOCATION_TOP, outLocation[1]);
        return args;
    }

    /**
     * The "form_id" key is a plain literal that only findComponent reads. rowIndex is omitted when
     * null, so findComponent can tell "no row" apart from row 0.
     */
    public static Bundle newBundle(int formId, @NonNull String compKey, @Nullable Integer rowIndex) {
        Bundle args = new Bundle();
        args.putInt("form_id", formId);
        args.putString(IPopFragmentProxy.EXTRA_COMP_KEY, compKey);
        if (rowIndex != null) {
            args.putInt(IPopFragmentProxy.EXTRA_COMP_ROW_INDEX, rowIndex);
        }
        return args;
    }

    @Nullable
    public static IComponent findComponent(Context context, Bundle bundle) {
        int formId = bundle.getInt("form_id");
        String compKey = bundle.getString(IPopFragmentProxy.EXTRA_COMP_KEY);
        // getInt returns 0 when the row index is absent, so an absent key is read as null.
        Integer rowIndex = bundle.containsKey(IPopFragmentProxy.EXTRA_COMP_ROW_INDEX)
                ? bundle.getInt(IPopFragmentProxy.EXTRA_COMP_ROW_INDEX) : null;
        // The form is resolved by id through the application proxy; if no form has that id, the
        // lookup is skipped and null is returned.
        IForm form = DefaultApplication.getAppProxy(context).getForm(formId);
        if (form == null) {
            return null;
        }

        return form.getLookup().find(compKey, rowIndex);
    }
}
