/*
 * Drives the popup fragment that lists one toolbar operation's sub-operations. The toolbar adapter
 * builds arguments with newBundle and shows the popup. onViewCreated reads them back, looks up the
 * form, the DefaultToolBar and the operation model, and puts a dialog-bound DefaultToolBarAdapter
 * on a vertical RecyclerView. It also registers itself as the toolbar's refresh callback, so run()
 * redraws the popup whenever the toolbar refreshes, and onDestroy removes that callback. Most
 * other lifecycle hooks do nothing.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.toolbar;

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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationListModel;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

public class ToolBarFragmentProxy implements IPopFragmentProxy, Runnable {

    private static final String COMP_KEY = "CompKey";
    private static final String OPERATION_KEY = "OperationKey";

    /**
     * Both set in onViewCreated; the adapter stays null unless the model is a list and the
     * fragment is a DialogFragment, which run() checks.
     */
    private DefaultToolBar comp;
    private DefaultToolBarAdapter adapter;

    /**
     * The "form_id", COMP_KEY and OPERATION_KEY entries written here are read back by the same
     * keys in onViewCreated.
     */
    static Bundle newBundle(int formId, String compKey, String operationKey) {
        Bundle args = new Bundle();
        args.putInt("form_id", formId);
        args.putString(COMP_KEY, compKey);
        args.putString(OPERATION_KEY, operationKey);
        return args;
    }

    @Override
    public void onCreate(Fragment fgm, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(Fragment fgm, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare RecyclerView as root; its layout manager and adapter are set in onViewCreated.
        return new RecyclerView(fgm.getContext());
    }

    @Override
    public void onViewCreated(Fragment fgm, View view, @Nullable Bundle savedInstanceState) {
        // The root may be wrapped, so the helper resolves the RecyclerView; with none found, setup
        // is skipped.
        RecyclerView rv = (RecyclerView) AppProxyHelper.getFragmentRootView(view);
        if (rv == null) {
            return;
        }
        rv.setLayoutManager(new LinearLayoutManager(fgm.getContext()));
        Bundle args = fgm.getArguments();
        if (args != null) {
            int formId = args.getInt("form_id");
            String compKey = args.getString(COMP_KEY);
            String operationKey = args.getString(OPERATION_KEY);

            FormActivity act = ProxyHelper.getFormActivity(fgm);
            IForm form = DefaultApplication.getAppProxy(act).getForm(formId);
            // With no form for the id, the list is left without an adapter.
            if (form == null) {
                return;
            }
            // The cast assumes the head component under this key is a DefaultToolBar.
            this.comp = (DefaultToolBar) form.getIDLookup().getHeadComponent(compKey);
            // From here on, each toolbar refresh calls run() and redraws this popup.
            this.comp.setOnRefreshRun(this);
            OperationModel model = form.getOperationAdapter().getModel(operationKey);
            // The dialog passed in switches the adapter to popup behaviour, where clicks descend
            // into sub-lists or dismiss the dialog.
            if (model instanceof OperationListModel && fgm instanceof DialogFragment) {
                this.adapter = new DefaultToolBarAdapter(this.comp, ((OperationListModel) model).getList(), (DialogFragment) fgm);
                rv.setAdapter(this.adapter);
            }
        }
        TestIDUtils.setTestViewID(rv, this.comp, "Dialog");
    }

    @Override
    public void onActivityCreated(Fragment fgm, Bundle savedInstanceState) {

    }

    @Override
    public void onCancel(Fragment fgm, DialogInterface dialog) {

    }

    @Override
    public void onCreateOptionsMenu(Fragment fgm, Menu menu, MenuInflater inflater) {

    }

    @Override
    public boolean onOptionsItemSelected(Fragment fgm, MenuItem item) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDismiss(Fragment fgm, DialogInterface dialog) {

    }

    @Override
    public void onStart(Fragment fgm) {

    }

    @Override
    public void onResume(Fragment fgm) {

    }

    @Override
    public void onPause(Fragment fgm) {

    }

    @Override
    public void onStop(Fragment fgm) {

    }

    @Override
    public void onDestroy(Fragment fgm) {
        // Removes the callback so later toolbar refreshes no longer reach this destroyed popup's
        // adapter.
        if (this.comp != null) {
            this.comp.setOnRefreshRun(null);
        }
    }

    @Override
    public void run() {
        // The adapter is null when onViewCreated skipped setup, so there is nothing to redraw.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
