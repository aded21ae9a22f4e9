/*
 * Shows a list of navigation targets in a RecyclerView, taken either from the meta's own item
 * collection or, when the meta source is 1, from the children of an entry in the application's
 * metadata tree. Both modes keep only what the cached entry rights allow. onBindImpl picks the row
 * layout and layout manager from the style and creates the adapter over this component's
 * collections. onRefreshImpl clears and refills those same collection objects, rebuilds the
 * listInfo JSON records, then notifies the adapter. The values given to setCompInfo are handed to
 * the adapter only when onBindImpl constructs it.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.NavigationListStyle;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.rights.EntryRights;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.meta.entry.IMetaEntry;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItem;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationListRow;
import com.vellelia.yeslibrary.meta.solution.MetaProjectProfile;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.INavigationList;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.IItemsBadge;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationList extends BaseComponent<MetaNavigationList, IRecyclerViewImpl, Void> implements INavigationList, IItemsBadge {
    @Nullable
    private RowBackgroundBuilder rowBackBuilder;
    @Nullable
    private Integer foreColor;
    @Nullable
    private ImageView.ScaleType scaleType;
    @Nullable
    private int[] paddingArray;
    /**
     * Used only in item mode; in entry mode it stays null.
     */
    private List<MetaNavigationItem> itemList;
    /**
     * Entry mode only: maps a full slash path such as "proj/child" to its entry, while
     * entryKeyList keeps those paths in display order.
     */
    private Map<String, IMetaEntry> entryMap;
    private List<String> entryKeyList;
    private final RecyclerViewLastPositionManager lastPositionManager = new RecyclerViewLastPositionManager();
    /**
     * Holds one {entryPath, key, caption} record per shown item, in adapter order, rebuilt on
     * every refresh; before the first refresh it is null, and getListInfo then returns an empty
     * array.
     */
    private JSONArray listInfo;

    public NavigationList(MetaNavigationList meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        // Only the collections for the active source are allocated, so the other mode's fields
        // stay null for the life of the component.
        if(meta.getSource() == 1) {
            this.entryMap = new HashMap<>();
            this.entryKeyList = new ArrayList<>();
        } else {
            this.itemList = new ArrayList<>();
        }
    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);

        // 样式
        int rowView;
        RecyclerView.LayoutManager layoutManager;
        // Only List uses a single-column linear layout; TiledList and any unrecognised style share
        // the tile row and a grid with the meta's column count.
        switch (this.meta.getStyle()) {
            case NavigationListStyle.List:
                rowView = R.layout.component_navigationlist_list_item;
                layoutManager = new LinearLayoutManager(impl.getContext());
                break;
            case NavigationListStyle.TiledList:
                rowView = R.layout.component_navigationlist_tilelist_item;
                layoutManager = new GridLayoutManager(impl.getContext(), this.meta.getColumnCount());
                break;
            default:
                rowView = R.layout.component_navigationlist_tilelist_item;
                layoutManager = new GridLayoutManager(impl.getContext(), this.meta.getColumnCount());
        }
        // 结果集
        BaseNavigationItemAdapter adapter = null;
        MetaNavigationListRow listRow = this.meta.getListRow();
        // -1 is passed when the meta has no list row.
        int fontSize = listRow == null ? -1 : listRow.getFontSize();
        if (meta.getSource() == 1) {
            try {
                // If the entry adapter cannot be built, the error is shown in a dialog instead of
                // propagating out of bind.
                adapter = new EntryItemAdapter(this, rowView, this.rowBackBuilder, this.foreColor, fontSize, this.scaleType, this.paddingArray, this.entryMap, this.entryKeyList);
            } catch (Exception e) {
                DialogHelper.showError(impl.getContext(), e);
            }
        }else {
            adapter = new NavigationItemAdapter(this, rowView, this.rowBackBuilder, this.foreColor, fontSize, this.scaleType, this.paddingArray, this.itemList);
        }
        impl.setLayoutManager(layoutManager);
        impl.setAdapter(adapter);
        this.lastPositionManager.bindImpl(impl);
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);
        // A fresh array each refresh keeps records from earlier refreshes from piling up; addItem
        // and loadList append to it.
        listInfo = new JSONArray();
        if (this.meta.getSource() == 1) {
            try {
                initEntry();
            } catch (Exception e) {
                DialogHelper.showError(this.form, e);
            }
        } else {
            initSelf();
        }
        // Relies on the adapter installed during bind.
        impl.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onUnBindImpl(impl);
        this.lastPositionManager.unBindImpl(impl);
    }

    @Override
    public int getComponentType() {
        return ControlType.NAVIGATIONLIST;
    }

    public void setCompInfo(@Nullable RowBackgroundBuilder rowBackBuilder, @Nullable Integer foreColor, @Nullable ImageView.ScaleType scaleType,
                            @Nullable int[] paddingArray) {
        this.rowBackBuilder = rowBackBuilder;
        this.foreColor = foreColor;
        this.scaleType = scaleType;
        this.paddingArray = paddingArray;
    }

    @NonNull
    @Override
    protected Integer getBadgeIndexSize(@NonNull IRecyclerViewImpl impl) {
        // Badge indices run over the adapter's current rows.
        return impl.getAdapter().getItemCount();
    }

    @Override
    protected void setImplBadge(@NonNull IRecyclerViewImpl impl, int itemIndex, @Nullable Integer badgeNumber) {
        // The badge number is not stored here; the row is only marked changed so the adapter
        // rebinds it.
        impl.getAdapter().notifyItemChanged(itemIndex);
    }

    @Override
    protected void setImplBadge(@NonNull IRecyclerViewImpl impl, @Nullable SparseIntArray badgeList) {

    }

    @Override
    public JSONArray getListInfo() {
        return this.listInfo == null ? new JSONArray() : this.listInfo;
    }

    private void initSelf() {
        RightsProvider rightsProvider = new RightsProvider(this.form.getAppProxy());
        EntryRights entryRight = rightsProvider.getCacheEntryRights();
        // The list-wide flag is the default; an item's own non-null flag overrides it. For
        // example, with the list flag true, an item flagged false is shown without any rights
        // check.
        boolean isAllFilter = this.meta.isAllEntryFilter();

        MetaNavigationItemCollection itemCollection = this.meta.getItemCollection();
        this.itemList.clear();
        for (MetaNavigationItem item : itemCollection) {
            Boolean itemFilter = item.isEntryFilter();

            boolean isNeedFilter;
            if (itemFilter == null) {
                isNeedFilter = isAllFilter;
            } else {
                isNeedFilter = itemFilter;
            }

            if (isNeedFilter) {
                // 判断权限
                String entryKey = item.getEntryKey();
                // A filtered item is shown only if it has a non-empty entry key and cached rights
                // exist and grant that key; with no rights cache, every filtered item is dropped.
                if (!TextUtils.isEmpty(entryKey) && entryRight != null && entryRight.hasEntryRights(entryKey)) {
                    this.addItem(item);
                }
            } else {
                this.addItem(item);
            }
        }
    }

    /**
     * Appends to the adapter list and to listInfo together, so index i in both refers to the same
     * item.
     */
    private void addItem(MetaNavigationItem item) {
        this.itemList.add(item);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("entryPath", item.getEntryKey());
            jsonObject.put("key", item.getKey());
            jsonObject.put("caption", item.getCaption());
            this.listInfo.put(jsonObject);
        }catch (JSONException e) {
        }
    }

    /**
     * Rebuilds the entry-mode collections; with no cached rights, the list is left empty. An empty
     * entry path loads the direct children of every project root. Otherwise the path is walked
     * segment by segment: "A/B" resolves root entry A, then its child keyed B, and loads B's
     * children as "A/B/x".
     */
    private void initEntry() throws Exception {
        IAppData appData = this.form.getAppProxy().getAppData();
        IMetaFactory factory = appData.getMetaFactory();
        RightsProvider rightsProvider = new RightsProvider(this.form.getAppProxy());
        EntryRights rights = rightsProvider.getCacheEntryRights();

        MetaEntry entry;
        this.entryMap.clear();
        this.entryKeyList.clear();
        if(rights == null) {
            return;
        }

        String entryPath = this.meta.getEntryPath();
        // 没有填写路径, 查找所有Entry
        if (TextUtils.isEmpty(entryPath)) {
            MetaSolution solution = factory.getSolution();
            // Each project's children get paths prefixed with the project key and a slash.
            for(MetaProjectProfile profile : solution.getProjectCollection()) {
                String key = profile.getProject().getKey();
                entry = factory.getMetaEntry(key);
                loadList(entry, rights , key + '/');
            }
        }
        // 填写了默认的路径
        else {
            String[] entryKeys = entryPath.split("/");
            entry = factory.getMetaEntry(entryKeys[0]);
            for(int i = 1; i < entryKeys.length; i++) {
                boolean isFind = false;
                for(int j=0; j<entry.size(); j++) {
                    MetaEntry child = (MetaEntry) entry.get(j);
                    // Segments are matched against child keys exactly, and the first match wins.
                    if (child.getKey().equals(entryKeys[i])) {
                        entry = child;
                        isFind = true;
                        break;
                    }
                }
                // A segment with no matching child raises an error dialog, and the walk continues
                // from the entry reached so far.
                if (!isFind) {
                    DialogHelper.showError(this.form,
                            new ViewException(0,new ErrorInfo(R.string.exc_state_error_meta_attr, this.getKey(), entryPath)));
                }
            }
            loadList(entry, rights, entryPath + '/');
        }
    }

    /**
     * Loads only the direct children, without recursion; each child's rights are checked against
     * its full path, which is also the key used in entryMap and listInfo.
     */
    private void loadList(MetaEntry entry, EntryRights rightsProvider, String path) {
        for(int i=0; i<entry.size(); i++) {
            IMetaEntry child = (IMetaEntry) entry.get(i);
            String childKey = child.getKey();
            String childPath = path + childKey;
            if (rightsProvider.hasEntryRights(childPath)) {
                this.entryKeyList.add(childPath);
                this.entryMap.put(childPath, child);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("entryPath", childPath);
                    jsonObject.put("key", childKey);
                    jsonObject.put("caption", child.getCaption());
                    this.listInfo.put(jsonObject);
                }catch (JSONException e) {
                }
            }
        }
    }


}
