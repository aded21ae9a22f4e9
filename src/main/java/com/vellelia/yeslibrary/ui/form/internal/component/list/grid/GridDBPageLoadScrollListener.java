/*
 * Loads the next page of database rows once the list comes to rest on its last item. isDataLoading
 * blocks a second load while one is running, and isDataFinish stops all later loads after a short
 * page. Each load shows the foot view, runs a FilterTableJob asynchronously starting after the
 * rows already held, and keeps the foot view up for at least MIN_FOOT_LOADING_DURATION. Hiding it
 * rebuilds the index map, refreshes the whole adapter and clears the loading flag and the form
 * progress. The listener registers itself as the form's progress, whose show and dismiss do
 * nothing and whose isShow reports false.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.FilterTableJob;

import java.util.Date;

class GridDBPageLoadScrollListener extends RecyclerView.OnScrollListener implements IActivityProgress {

    private final Grid comp;
    private boolean isDataLoading = false; // 标记是否正在加载新数据
    boolean isDataFinish = false; // 数据库是否已经读取完毕

    private static final long MIN_FOOT_LOADING_DURATION = 1000; // footLoading的展示时间至少为这个时间

    GridDBPageLoadScrollListener(Grid comp) {
        this.comp = comp;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        if (!isDataLoading && !isDataFinish) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The cast requires the grid to use a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                Integer lastPosition = manager.findLastVisibleItemPosition();
                int viewRowSize = manager.getItemCount();
                // 页面滚动到底部
                if (lastPosition == (viewRowSize - 1)) {
                    IForm form = comp.getForm();
                    int oldDataSize = comp.size();
                    MetaGrid meta = comp.getMetaComp();
                    int pageRowCount = meta.getPageRowCount();
                    // Set before posting the job so that later idle events are ignored until
                    // hideFootLoadingView resets it.
                    isDataLoading = true;
                    // show footLoading
                    View footLoadingView = ((GridAdapter) rv.getAdapter()).footLoadingView;

                    // While hidden, the foot view is collapsed to 1 by 0 pixels, so its size is
                    // restored here before it is shown.
                    ViewGroup.LayoutParams lp = footLoadingView.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    footLoadingView.setLayoutParams(lp);
                    footLoadingView.setVisibility(View.VISIBLE);
                    rv.smoothScrollToPosition(lastPosition);
                    long startTime = new Date().getTime();
                    // The page starts at the current row count: with 40 rows and 20 rows per page,
                    // it asks for 20 rows starting at 40.
                    FilterTableJob job = new FilterTableJob(comp, meta.getTableKey(), oldDataSize, pageRowCount) {
                        @Override
                        public Object onPostExecute(DataTable result) throws Exception {
                            Object ret = super.onPostExecute(result);
                            // A short page ends paging; for example, 13 of 20 rows sets
                            // isDataFinish, while a full 20 allows another load that may return
                            // none.
                            if (result.size() < pageRowCount) {
                                isDataFinish = true;
                            }
                            finish();
                            return ret;
                        }

                        @Override
                        public void onCatchException(Exception e) {
                            // On failure the foot view is still hidden and isDataFinish stays
                            // false, so the next stop at the bottom tries again.
                            finish();
                        }

                        private void finish() {
                            long duration = new Date().getTime() - startTime;
                            // For example, a job that finishes after 300 ms hides the foot view
                            // 700 ms later; one taking longer than 1000 ms hides it at once.
                            if (duration > MIN_FOOT_LOADING_DURATION) {
                                hideFootLoadingView();
                            } else {
                                rv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideFootLoadingView();
                                    }
                                }, MIN_FOOT_LOADING_DURATION - duration);
                            }
                        }

                        private void hideFootLoadingView() {
                            // hide footLoading
                            ViewGroup.LayoutParams lp = footLoadingView.getLayoutParams();
                            lp.height = 1;
                            lp.width = 0;
                            footLoadingView.setLayoutParams(lp);
                            footLoadingView.setVisibility(View.GONE);
                            // The index map is rebuilt before the adapter refresh so that
                            // getItemCount includes the new rows.
                            GridDBPageLoadScrollListener.this.comp.viewIndexMap.notifyDataChange();
                            rv.getAdapter().notifyDataSetChanged();
                            isDataLoading = false;
                            this.form.getAndroidProxy().setProgress(null);
                        }
                    };
                    // The progress is set before posting, and it is cleared only in
                    // hideFootLoadingView.
                    form.getAndroidProxy().setProgress(this);
                    AsyncJobUtils.postAsync(form, job, null);
                }
            }
        }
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
