/*
 * Renders a list of operation models as buttons and runs an operation's scripts when its button is
 * clicked. Each button carries its row index as a view tag; onClick reads it back, queues the
 * scripts on a chain task entry and then decides where to go. With no dialog, a list model that
 * has a visible child opens a dropdown popup through ToolBarFragmentProxy. Inside a popup, such a
 * list replaces this adapter's list in place, and any other click dismisses the dialog. Hidden
 * models keep their rows but shrink to zero size.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.toolbar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationListModel;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

import java.util.ArrayList;

class DefaultToolBarAdapter extends RecyclerView.Adapter<DefaultToolBarAdapter.ButtonViewHolder> implements View.OnClickListener {

    /**
     * View types; a TYPE_LIST button gets a trailing arrow drawable to show it leads to more
     * operations.
     */
    private static final int TYPE_MODEL = 0;
    private static final int TYPE_LIST = 1;

    private final DefaultToolBar comp;
    /**
     * Not final because, inside a popup, onClick swaps in a child list so the same adapter walks
     * down the operation tree.
     */
    private ArrayList<OperationModel> list;
    /**
     * Null for the toolbar's own adapter and set to the hosting dialog in a popup; it picks which
     * branch onClick takes.
     */
    @Nullable
    private final DialogFragment dialogFgm;

    DefaultToolBarAdapter(DefaultToolBar comp, ArrayList<OperationModel> list, @Nullable DialogFragment dialogFgm) {
        this.comp = comp;
        this.list = list;
        this.dialogFgm = dialogFgm;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        AppCompatButton button = new AppCompatButton(parent.getContext());
        if (type == TYPE_LIST) {
            Drawable d = ContextCompat.getDrawable(parent.getContext(), R.drawable.dict_next);
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        }
        ButtonViewHolder vh = new ButtonViewHolder(button);
        // One listener, the adapter itself, serves every button; the row comes from the tag, not
        // from the holder.
        vh.itemView.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonViewHolder viewHolder, int position) {
        // Set again on every bind, since a recycled holder may now show another position and
        // onClick trusts only this tag.
        viewHolder.itemView.setTag(R.id.component_row_index, position);
        this.bindButtonVH(viewHolder, position);
    }

    @Override
    public void onViewRecycled(@NonNull ButtonViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the test id so a recycled button doesn't keep the id of the operation it showed
        // before.
        TestIDUtils.clearTestViewID(holder.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        OperationModel model = this.list.get(position);
        return (model instanceof OperationListModel) ? TYPE_LIST : TYPE_MODEL;
    }

    @Override
    public void onClick(View v) {
        Integer position = (Integer) v.getTag(R.id.component_row_index);
        OperationModel model = list.get(position);
        IMetaOperation meta = model.getMeta();
        // Scripts are posted before any navigation, so the action runs whether the click opens a
        // popup, descends, dismisses or does nothing else. A MetaOperation queues its pre-action
        // ahead of its action; any other IMetaOperation queues only the action.
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        entry.setComponent(this.comp);
        if (meta instanceof MetaOperation) {
            entry.addBaseScript(((MetaOperation) meta).getPreAction(), null, null);
        }
        entry.addBaseScript(meta.getAction(), null, null);
        entry.post();

        if (this.dialogFgm != null) {
            // Inside the popup: descend into a sub-list, otherwise close the popup
            if (model instanceof OperationListModel) {
                OperationListModel listModel = (OperationListModel) model;
                // A list whose children are all hidden, or that is empty, is treated like a leaf
                // and closes the popup.
                if (this.hasVisibleItem(listModel)) {
                    list = listModel.getList();
                    this.notifyDataSetChanged();
                } else {
                    this.dialogFgm.dismiss();
                }

            } else {
                this.dialogFgm.dismiss();
            }
            return;
        }
        // At top level only a list with a visible child opens the popup; a leaf, or a list whose
        // children are all hidden, stops after posting its scripts.
        if ((model instanceof OperationListModel) && this.hasVisibleItem((OperationListModel) model)) {
            IForm form = this.comp.getForm();
            // The bundle carries the form id, toolbar key and operation key so the popup proxy can
            // look all three up again.
            Bundle args = ToolBarFragmentProxy.newBundle(form.getId(), this.comp.getKey(), model.getMeta().getKey());
            // Anchors the popup at the clicked button.
            PopFragmentProxyHelper.setLocationInfo(args, v);
            PopFragmentProxyHelper.showPopFragment(IPopFragmentProxy.TYPE_TOOLBAR, SelectStyle.DROPDOWN, form, args, null);
        }
    }

    private void bindButtonVH(ButtonViewHolder viewHolder, int position) {
        OperationModel model = this.list.get(position);
        IMetaOperation meta = model.getMeta();
        Button itemView = viewHolder.itemView;
        itemView.setText(model.getCaption());
        this.refreshView(itemView, model);
        TestIDUtils.setTestViewID(itemView, this.comp, meta.getKey());
    }

    private void refreshView(View view, OperationModel model) {
        view.setEnabled(model.isEnable());
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // A new button not yet laid out can have no params; the zero size is overwritten just
        // below.
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(0, 0);
        }
        // Hidden means GONE plus 0x0 params, so the row takes no space in the list; visible
        // restores WRAP_CONTENT both ways.
        if (model.isVisible()) {
            view.setVisibility(View.VISIBLE);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            view.setVisibility(View.GONE);
            lp.width = 0;
            lp.height = 0;
        }
        view.setLayoutParams(lp);
    }

    /**
     * Returns true at the first visible child and false for an empty list; it iterates the list
     * model directly.
     */
    private boolean hasVisibleItem(OperationListModel listModel) {
        for (OperationModel model : listModel) {
            if (model.isVisible()) {
                return true;
            }
        }
        return false;
    }

    class ButtonViewHolder extends RecyclerView.ViewHolder {

        /**
         * Typed as Button so bindButtonVH can set text without a cast; it holds the same view as
         * the inherited itemView.
         */
        Button itemView;

        ButtonViewHolder(Button itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
