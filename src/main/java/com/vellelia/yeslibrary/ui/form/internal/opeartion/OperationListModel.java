/*
 * Keeps a collection node's children in two lists: staticOps holds those built from metadata, and
 * ops holds static plus dynamic children in insertion order. Iteration, size and getList all read
 * ops. A static child goes into both lists and a dynamic child only into ops, so
 * clearDynamicChilds can rebuild ops from staticOps alone.
 */
package com.vellelia.yeslibrary.ui.form.internal.opeartion;

import com.vellelia.yeslibrary.meta.commondef.MetaOperationCollection;

import java.util.ArrayList;
import java.util.Iterator;

public class OperationListModel extends OperationModel implements Iterable<OperationModel> {
    private final ArrayList<OperationModel> staticOps;
    private final ArrayList<OperationModel> ops;

    OperationListModel(OperationAdapter adapter, MetaOperationCollection meta) {
        super(adapter, meta);
        this.staticOps = new ArrayList<OperationModel>();
        this.ops = new ArrayList<OperationModel>();
    }

    @Override
    public MetaOperationCollection getMeta() {
        return (MetaOperationCollection) super.getMeta();
    }

    void addStaticChild(OperationModel model) {
        this.staticOps.add(model);
        this.ops.add(model);
    }

    void addDynamicChild(OperationModel model) {
        this.ops.add(model);
    }

    void clearDynamicChilds() {
        // Copying staticOps back drops every dynamic child while keeping the static ones in their
        // original order.
        ops.clear();
        ops.addAll(staticOps);
    }

    void clearChilds() {
        staticOps.clear();
        ops.clear();
    }

    @Override
    public Iterator<OperationModel> iterator() {
        return ops.iterator();
    }

    public int size() {
        return ops.size();
    }

    /**
     * The live ops list is returned, so changes made through it affect iteration and size.
     */
    public ArrayList<OperationModel> getList() {
        return ops;
    }
}
