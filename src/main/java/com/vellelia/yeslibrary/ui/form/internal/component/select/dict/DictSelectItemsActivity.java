/*
 * Full-screen page listing the selected dictionary items passed in the "values" extra, where the
 * user can remove one item or clear them all, and which returns the remaining list when it closes.
 * onCreate builds styling from the "ViewInfo" and "ListItem" extras, turns the values extra into
 * an ArrayList, sets test IDs and attaches a DictSelectItemsAdapter. The adapter reports count
 * changes back, so the clear button is disabled whenever a change leaves the list empty. The clear
 * button opens a DictSelectItemsClearProxy dialog whose OK and cancel handlers come from this
 * activity. finish is overridden, so any path that calls it, including the back icon, returns the
 * adapter's current list with RESULT_OK.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AfterInitActivity;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;
import com.vellelia.yeslibrary.ui.css.CSSSelectViewInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.select.RecyclerViewDivider;

import java.io.Serializable;
import java.util.ArrayList;

public class DictSelectItemsActivity extends AfterInitActivity
        implements View.OnClickListener,
        DictSelectItemsClearProxy.OnDialogClickListener,
        DictSelectItemsAdapter.OnItemCountChangedListener {
    static final String TEST_ID = "TestID";

    private TextView clearTv;
    private DictSelectItemsAdapter adapter;
    private DictSelectItemsClearProxy Proxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dict_select_items);
        ViewGroup rootGroup = findViewById(android.R.id.content);
        // The layout's root is the first child of the content frame; it is cast to
        // LinearLayoutCompat so that a divider can be set on it.
        LinearLayoutCompat rootView = (LinearLayoutCompat) rootGroup.getChildAt(0);
        ImageView backIv = findViewById(R.id.dict_select_items_back_iv);
        clearTv = findViewById(R.id.dict_select_items_clear_tv);
        RecyclerView rv = findViewById(R.id.dict_select_items_rv);
        TextView titleTv = findViewById(R.id.dict_select_items_title_tv);
        backIv.setOnClickListener(this);
        clearTv.setOnClickListener(this);

        rv.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        Serializable items = intent.getSerializableExtra("values");
        AttrsMap viewInfoAttrsMap = intent.getParcelableExtra("ViewInfo");
        AttrsMap listItemAttrsMap = intent.getParcelableExtra("ListItem");

        ResourceManager manager = DefaultApplication.getAppProxy(this).getResourceManager();
        CSSSelectViewInfo viewInfo = CSSAttrsHelper.newSelectViewInfo(manager, viewInfoAttrsMap);
        CSSSelectListItem listItem = CSSAttrsHelper.newSelectListItem(manager, listItemAttrsMap, false);
        CSSAttrsHelper.loadSelectViewInfo(rv, viewInfo);
        Drawable separatorLeft = CSSAttrsHelper.newSeparatorLeftDrawable(this, viewInfo, listItem);
        Drawable separator = CSSAttrsHelper.newSeparatorDrawable(this, viewInfo);
        // The same separator drawable divides the root's children and, together with the
        // left-inset drawable, the list rows.
        rootView.setDividerDrawable(separator);
        rv.addItemDecoration(new RecyclerViewDivider(separatorLeft, separator));

        ArrayList<Item> itemList;
        // A list is used as is, with no check of its elements; a single Item is wrapped in a new
        // list; anything else, including a missing extra, gives an empty list, so the adapter
        // shows its empty row.
        if (items instanceof ArrayList) {
            itemList = (ArrayList<Item>) items;
        } else if (items instanceof Item) {
            itemList = new ArrayList<>();
            itemList.add((Item) items);
        } else {
            itemList = new ArrayList<>();
        }

        String testID = intent.getStringExtra(TEST_ID);
        // TestID
        TestIDUtils.setTestViewID(rootView, testID, "SelectItems");
        TestIDUtils.setTestViewID(rootView, backIv, new Object[]{"Back"});
        TestIDUtils.setTestViewID(rootView, titleTv, new Object[]{"Title"});
        TestIDUtils.setTestViewID(rootView, clearTv, new Object[]{"Clear"});
        TestIDUtils.setTestViewID(rootView, rv, new Object[]{"List"});

        // set adapter
        adapter = new DictSelectItemsAdapter(itemList, listItem, TestIDUtils.getTestViewID(rootView));
        adapter.setOnItemCountChangedListener(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dict_select_items_back_iv) {
            finish();
        } else if (id == R.id.dict_select_items_clear_tv) {
            // A new dialog is made on each tap, and the field holds the latest one. The OK and
            // cancel handlers read this field only when clicked, so assigning it after
            // construction is enough.
            Proxy = new DictSelectItemsClearProxy(this, this);
            Proxy.show();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The same list the adapter changed is returned, so removals and clears made on this page
        // reach the caller.
        ArrayList<Item> itemList = adapter.getItemList();
        intent.putExtra("values", itemList);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public View.OnClickListener onOkClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing triggers the adapter's count callback, which disables the clear button.
                adapter.clear();
                Proxy.dismiss();
            }
        };
    }
    @Override
    public View.OnClickListener onCancelClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Proxy.dismiss();
            }
        };
    }

    @Override
    public void onItemCountChanged(int itemCount) {
        // disable clear button when list is empty
        clearTv.setEnabled(itemCount != 0);
    }
}
