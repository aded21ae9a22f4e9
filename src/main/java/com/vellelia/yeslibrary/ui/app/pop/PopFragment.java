/*
 * Hosts pop-up content as a plain embedded fragment rather than a dialog, forwarding each callback
 * to a PopFragmentProxy that picks the content handler from the EXTRA_TYPE argument. The proxy is
 * created in onCreate, which therefore has to precede every other callback. Unlike the dialog
 * hosts, it forwards options-menu creation and item selection, and it has no cancel or dismiss
 * callbacks.
 */
package com.vellelia.yeslibrary.ui.app.pop;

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

public class PopFragment extends Fragment {
    private PopFragmentProxy proxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = new PopFragmentProxy();
        proxy.onCreate(this, savedInstanceState);
    }

    /**
     * This is not a DialogFragment, so the proxy returns the handler's view without touching a
     * dialog window.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return proxy.onCreateView(this, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        proxy.onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        proxy.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The handler adds its items after the superclass. This runs only once the fragment has
        // opted into an options menu.
        proxy.onCreateOptionsMenu(this, menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass is bypassed, so the handler's return value alone decides whether the item
        // counts as handled.
        return proxy.onOptionsItemSelected(this, item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        proxy.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        proxy.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        proxy.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        proxy.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        proxy.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        proxy.onDestroy(this);
    }
}
