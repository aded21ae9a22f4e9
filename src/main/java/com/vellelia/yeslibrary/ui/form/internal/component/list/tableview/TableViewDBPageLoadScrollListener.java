/*
 * Loads the next page of a detail row when the list comes to rest with its last item visible. It
 * sets isDataLoading, rebinds that item so the adapter can grow the footer, and posts a
 * FilterTableJob with the current row count and pageRowCount. When the job ends, successfully or
 * with an exception, the footer is hidden no sooner than one second after the load started. A page
 * shorter than pageRowCount sets isDataFinish, and after that no further loads start.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.FilterTableJob;

import java.util.Date;

class TableViewDBPageLoadScrollListener extends RecyclerView.OnScrollListener implements IActivityProgress {
    /**
     * Minimum time in milliseconds the loading footer stays visible after a load starts.
     */
    private static final long MIN_FOOT_LOADING_DURATION = 1000L;
    private final TableViewDetailRow detailRow;
    /**
     * TableViewAdapter reads isDataLoading to size the footer; isDataFinish blocks any further
     * page loads.
     */
    boolean isDataLoading;
    boolean isDataFinish;


    TableViewDBPageLoadScrollListener(TableViewDetailRow detailRow) {
        this.detailRow = detailRow;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Continues only when scrolling has stopped, no load is running and the data is not
        // finished.
        if (this.isDataLoading || this.isDataFinish || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisiblePosition = manager.findLastVisibleItemPosition();
        int viewRowSize = manager.getItemCount();
        // Continues only if the very last item is visible; with 21 items, the last visible
        // position must be 20.
        if (lastVisiblePosition != viewRowSize - 1) {
            return;
        }

        this.isDataLoading = true;

        int oldDataSize = detailRow.size();
        MetaTableRow metaTableRow = detailRow.getMetaComp();
        final int pageRowCount = metaTableRow.getPageRowCount();
        IForm form = detailRow.getForm();
        // Rebinding the last item lets onBindViewHolder switch it to wrap-content if it is the
        // footer, now that isDataLoading is true.
        recyclerView.getAdapter().notifyItemChanged(lastVisiblePosition);
        recyclerView.smoothScrollToPosition(lastVisiblePosition);
        final long startTime = new Date().getTime();
        FilterTableJob job = new FilterTableJob(detailRow, metaTableRow.getTableKey(), oldDataSize, pageRowCount) {
            @Override
            public Object onPostExecute(DataTable result) throws Exception {
                Object ret = super.onPostExecute(result);
                // With pageRowCount 20 and 13 rows returned, isDataFinish is set and no more pages
                // are requested.
                if (result.size() < pageRowCount) {
                    TableViewDBPageLoadScrollListener.this.isDataFinish = true;
                }
                finish();
                return ret;
            }

            @Override
            public void onCatchException(Exception e) {
                finish();
            }

            private void finish() {
                long duration = new Date().getTime() - startTime;
                // A load that took 300 ms waits another 700 ms before the footer is hidden.
                if (duration > MIN_FOOT_LOADING_DURATION) {
                    hideFootLoadingView();
                } else {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideFootLoadingView();
                        }
                    }, MIN_FOOT_LOADING_DURATION - duration);
                }
            }

            private void hideFootLoadingView() {
                // Rebuilds the index map and refreshes the list, then clears the loading flag and
                // removes this listener as the form's progress object.
                TableViewDBPageLoadScrollListener.this.detailRow.tableView.viewIndexMap.notifyDataChange();
                TableViewDBPageLoadScrollListener.this.detailRow.tableView.notifyDataSetChanged();
                TableViewDBPageLoadScrollListener.this.isDataLoading = false;
                this.form.getAndroidProxy().setProgress(null);
            }
        };

        // Set as the form's progress object, whose show and dismiss do nothing and whose isShow
        // reports false.
        form.getAndroidProxy().setProgress(this);
        AsyncJobUtils.postAsync(form, job, null);
    }

    @Override
    public void show(boolean immediately) {

    }

    @Override
    public void dismiss(boolean immediately) {

    }

    @Override
    public boolean isShow() {
        return false;
    }
}
