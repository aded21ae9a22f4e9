/*
 * Drives a paged dictionary selection list. onCreate reads the item key, lookup text and state
 * mask from the component's MetaDict, and onRecyclerViewCreated adds a scroll listener that asks
 * for the next page when scrolling stops with the last row visible. lookup posts a
 * DictGetQueryDataJob that is handed this proxy as its Function; apply takes a pair of a count and
 * items, appends the items and updates isLoading and isDataFinish. Those two flags keep a new
 * request from starting while one is pending or after loading is finished.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSSelectViewInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;
import com.vellelia.yeslibrary.ui.form.internal.component.select.SelectFragmentProxy;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;

import java.util.ArrayList;

public class DictSelectFragmentProxy extends SelectFragmentProxy<Item, ArrayList<Item>, BaseDict>
        implements Function<Pair<Integer, Item[]>, Void> {
    String text;
    private String itemKey;
    private int stateMask;
    private boolean isDataFinish = false;
    private boolean isLoading = false;

    @Override
    public void onCreate(final Fragment fgm, Bundle savedInstanceState) {
        super.onCreate(fgm, savedInstanceState);

        final Bundle bundle = fgm.getArguments();
        // Without arguments, itemKey, text and stateMask keep their defaults of null, null and 0.
        if (bundle == null) {
            return;
        }

        MetaDict metaComp = (MetaDict) component.getMetaComp();
        itemKey = metaComp.getItemKey();
        this.text = component.getLookupText();
        this.stateMask = metaComp.getStateMask();
    }

    @Override
    protected void onRecyclerViewCreated(final Fragment fgm, RecyclerView rv, Drawable separator,
                                         @Nullable Drawable separatorLeft, @Nullable CSSSelectViewInfo viewInfo) {
        super.onRecyclerViewCreated(fgm, rv, separator, separatorLeft, viewInfo);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);

                // Checking only once scrolling comes to rest means a single fling causes at most
                // one check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();

                    int size = manager.getItemCount();
                    int position = manager.findLastVisibleItemPosition();
                    // isLoading blocks a second request while one is pending, and isDataFinish
                    // blocks requests once loading is marked finished.
                    if (position == size - 1 && !isDataFinish && !isLoading) {
                        lookup(fgm.getActivity());
                    }
                }
            }
        });

        // Fewer than 15 rows when the list is created means the first page was not full, so no
        // further page is requested; 15 matches the page size used in lookup.
        if (adapter.getDataSize() < 15) {
            isDataFinish = true;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Void apply(Pair<Integer, Item[]> pair) {
        Item[] items = pair.second;
        isLoading = false;
        // Loading is marked finished when the page holds at least pair.first items; for example 3
        // items against a first of 5 leave it false, so reaching the end asks again.
        isDataFinish = items.length >= pair.first;
        if (items.length > 0) {
            adapter.addAll(items);
        }
        return null;
    }

    @Nullable
    @Override
    protected IItemUtils<Item> newUtils() {
        if (isMulti) {
            return new MultiItemUtils();
        }
        return new SingleItemUtils();
    }

    @Override
    protected boolean isMulti() {
        return ((MetaDict) component.getMetaComp()).isAllowMultiSelection();
    }

    @Nullable
    @Override
    protected ArrayList<Item> getValue() {
        return component.getItemValue();
    }

    @Override
    protected AttrsMap getCancelButtonInfo() {
        return component.getCancelButtonInfo();
    }

    @Override
    protected AttrsMap getConfirmButtonInfo() {
        return component.getConfirmButtonInfo();
    }

    @Override
    protected AttrsMap getViewInfo() {
        return component.getViewInfo();
    }

    @Override
    protected AttrsMap getListItemInfo() {
        return component.getListItem();
    }

    /**
     * 按照当前条件加载数据
     */
    void lookup(Activity act) {
        // Query data
        isLoading = true;
        // The offset is the number of rows already held, with a page of 15: with 30 rows loaded,
        // the job asks for 15 rows starting at 30.
        DictGetQueryDataJob job = new DictGetQueryDataJob(this, act,
                itemKey, adapter.getDataSize(), 15, 3, text,
                stateMask, component.getFilter(), null, form.getKey(),
                component.getKey(), form.getMetaForm().isOffLine()) {
            @Override
            public void onCatchException(Exception e) {
                // A page that failed may be asked for again.
                isLoading = false;
            }
        };
        // isLoading stays true until apply or onCatchException clears it.
        AsyncJobUtils.postAsync(act, job, null);
    }
}
