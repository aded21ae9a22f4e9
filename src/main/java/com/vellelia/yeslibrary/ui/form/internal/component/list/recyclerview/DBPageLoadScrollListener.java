/*
 * Loads the next page of rows from the database when the user stops scrolling at the end of a
 * DB-paged list. On an idle scroll whose last visible item is the adapter's last one, it expands
 * the adapter's loading footer and runs a FilterTableJob asynchronously. On completion or failure
 * it collapses the footer, reloads the list and clears its loading state. isDataLoading blocks
 * overlapping loads. isDataFinish is set when a page comes back short and reset by
 * BaseRecyclerView.onLoadDataTable, and it stops further loads until then.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.FilterTableJob;

import java.util.Date;

class DBPageLoadScrollListener extends RecyclerView.OnScrollListener implements IActivityProgress {
  private final BaseRecyclerView comp;
  /**
   * True from the start of a load until the footer is hidden again.
   */
  private boolean                  isDataLoading  = false;
  boolean                          isDataFinish   = false;
  /**
   * Minimum time the footer stays visible, in milliseconds.
   */
  private static final long        MIN_FOOT_LOADING_DURATION = 1000L;

  DBPageLoadScrollListener(BaseRecyclerView comp) {
    this.comp = comp;
  }

  @Override
  public void onScrollStateChanged(RecyclerView rv, int newState) {
    super.onScrollStateChanged(rv, newState);
    if (!isDataLoading && !isDataFinish && newState == RecyclerView.SCROLL_STATE_IDLE) {
      RecyclerView.LayoutManager manager = rv.getLayoutManager();
      Integer lastPosition = ViewAttrsUtils.findLastVisibleItemPosition(manager);
      // When no last visible position is found, nothing is checked.
      if (lastPosition == null) {
        return;
      }
      int                              viewRowSize  = manager.getItemCount();
      // Loading starts only when the last visible item is the last adapter item.
      if (lastPosition == viewRowSize - 1) {
        IForm                            form         = this.comp.getForm();
        int                              oldDataSize  = this.comp.size();
        MetaRecyclerView                 meta         = (MetaRecyclerView) this.comp.getMetaComp();
        int                              pageRowCount = meta.getPageRowCount();
        this.isDataLoading = true;
        //显示底部加载提示
        View footLoadingView = ((RecyclerAdapter) rv.getAdapter()).footLoadingView;
        ViewGroup.LayoutParams lp = footLoadingView.getLayoutParams();
        if (meta.getOrientation() == OrientationType.Vertical) {
          lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
          lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
          lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        footLoadingView.setLayoutParams(lp);
        footLoadingView.setVisibility(View.VISIBLE);
        rv.smoothScrollToPosition(lastPosition);
        final long startTime = new Date().getTime();
        FilterTableJob job = new FilterTableJob(this.comp, meta.getTableKey(), oldDataSize, pageRowCount) {
          @Override
          public Object onPostExecute(DataTable result) throws Exception {
            Object ret = super.onPostExecute(result);
            // A page row count of 20 with a result of 12 rows marks the data finished, while a
            // full 20 rows allows another load.
            if (result.size() < pageRowCount) {
              DBPageLoadScrollListener.this.isDataFinish = true;
            }
            this.finish();
            return ret;
          }

          @Override
          public void onCatchException(Exception e) {
            this.finish();
          }

          private void finish(){
            long duration = new Date().getTime() - startTime;
            // Keeps the footer up for at least MIN_FOOT_LOADING_DURATION; a job that finishes
            // after 300 ms hides it 700 ms later.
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
            ViewGroup.LayoutParams lp = footLoadingView.getLayoutParams();
            if (((MetaRecyclerView) DBPageLoadScrollListener.this.comp.getMetaComp()).getOrientation() == OrientationType.Vertical) {
              // Collapses the footer to 1 pixel along the scroll direction and 0 across it.
              lp.height = 1;
              lp.width = 0;
            } else {
              lp.height = 0;
              lp.width = 1;
            }
            footLoadingView.setLayoutParams(lp);
            footLoadingView.setVisibility(View.GONE);
            DBPageLoadScrollListener.this.comp.notifyDataSetChanged();
            // The flag is cleared only after the list is reloaded, so the next idle scroll cannot
            // start a page before that.
            DBPageLoadScrollListener.this.isDataLoading = false;
            this.form.getAndroidProxy().setProgress(null);
          }

        };
        // This listener becomes the form's progress object while the job runs; its show and
        // dismiss do nothing, and hideFootLoadingView resets the progress to null.
        form.getAndroidProxy().setProgress(this);
        AsyncJobUtils.postAsync(form, job, null);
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
