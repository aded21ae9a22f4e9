/*
 * Shows the local file named by the "filePath" intent extra inside a TbsReaderView once the X5
 * core is ready. onCreate adds the reader view and calls initX5. If the core is already
 * initialized, initX5 opens the file at once; otherwise it lays a progress bar and a message over
 * the reader, registers a download listener and an init callback, and starts the environment init.
 * The listener feeds download progress to the bar through a main-thread Handler and retries initX5
 * 3000 ms after install; the callback opens the file when the X5 core is used, or resets and
 * retries up to three times. The hadOpenFile flag, checked on every path, lets the file open at
 * most once, and both helper classes hold the activity weakly and return early once it is gone.
 */
package com.vellelia.yeslibrary.filepreviewimpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AfterInitActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.utils.TbsLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FilePreViewActivity extends AfterInitActivity {
    /**
     * 进度条高度
     */
    private static final int PROGRESS_BAR_HEIGHT = 10;
    /**
     * 允许重新初始化腾讯文件服务的次数
     */
    private static final int INIT_X5_FAIL_RE_INIT_TIME = 3;
    /**
     * x5 安装完成后, 延时再重新初始化的时间(毫秒)
     */
    private static final int DELAY_RE_INIT_X5_AFTER_INSTALL_FINISH = 3000;

    /**
     * Both the content view and the parent of the temporary progress bar and message, which stay
     * on top of it until openFile removes them.
     */
    private TbsReaderView tbsReaderView;
    //--网络加载,进度条 start--

    @Nullable
    private ProgressBar progressBar;
    @Nullable
    private TextView initTv;
    //--网络加载,进度条 end--


    // --数据 start--
    private int reInitX5Time;
    /**
     * 是否已跳转到文件预览界面(就是有没有打开过文件),只能打开一次文件
     */
    private boolean hadOpenFile;
    //--数据 end--


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.file_preview_title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);// 显示返回键.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.toolbar_bg));
        }
        //腾讯文档加载预览控件
        tbsReaderView = new TbsReaderView(this, null);
        addContentView(tbsReaderView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initX5(false);
    }

    /**
     * 初始化x5,如果未初始化就使用进度条,进度回调,初始化失败回调来一起结合达到初始化时候友好提示的效果
     *
     * @param mustReInit 是否必须重新初始化
     */
    @MainThread
    private void initX5(boolean mustReInit) {
        // Same guard as openFile, so delayed retries that arrive after the activity is destroyed
        // or the file is opened do nothing.
        if (isDestroyed() || hadOpenFile) {
            return;
        }
        // Retries after a non-X5 result pass mustReInit = true, which skips this shortcut even if
        // the core reports itself initialized and forces a full init.
        if (QbSdk.isTbsCoreInited() && !mustReInit) {
            //已初始化腾讯服务,避免重复初始化
            openFile();
        } else {
            //未初始化要进行初始化,获取进度,获取最终初始化成功失败结果
            if (progressBar == null) {
                // Created only when null, so repeated initX5 calls from retries reuse the same bar
                // and message instead of stacking new views.
                progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, PROGRESS_BAR_HEIGHT));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.web_browser_progress_bar));
                tbsReaderView.addView(progressBar);
            }
            if (initTv == null) {
                initTv = new AppCompatTextView(this);
                initTv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                initTv.setText(R.string.message_tecent_tbs_init);
                tbsReaderView.addView(initTv);
            }
            TbsLog.setWriteLogJIT(false);  //write log just in time. 关闭以减小不必要的文件访问

            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            // Lets the core download over mobile data as well as Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.initTbsSettings(map);
            //X5下载进度监听
            QbSdk.setTbsListener(new X5DownloadListener(this));
            // The application context, not the activity, is handed to the SDK init.
            Context context = getApplicationContext();
            //init完后打开文件
            QbSdk.initX5Environment(context, new X5InitCallback(this));
        }
    }

    private static class X5DownloadListener implements TbsListener {
        private final WeakReference<FilePreViewActivity> act;
        @Nullable
        private Handler updateProgressBarHandler;

        public X5DownloadListener(FilePreViewActivity act) {
            this.act = new WeakReference<>(act);
        }

        @Nullable
        private FilePreViewActivity getAct() {
            return this.act.get();
        }

        @Override
        public void onDownloadFinish(int errCode) {
        }

        @Override
        public void onInstallFinish(final int errCode) {
            final FilePreViewActivity act = getAct();
            if (act == null) {
                return;
            }
            // Install completion only matters before a file is opened; run re-checks the flag
            // because the file may open during the 3000 ms delay.
            if (!act.hadOpenFile) {
                Handler handler = new Handler(act.getMainLooper());
                // 安装完成后延时重新初始化
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FilePreViewActivity act = getAct();
                        if (act == null || act.hadOpenFile) {
                            return;
                        }
                        // With mustReInit false, a core that now reports itself initialized goes
                        // straight to openFile.
                        act.initX5(false);
                    }
                }, DELAY_RE_INIT_X5_AFTER_INSTALL_FINISH);
            }
        }

        @Override
        public void onDownloadProgress(int progress) {
            final FilePreViewActivity act = getAct();
            if (act == null) {
                return;
            }
            // 下载进度回调不在主线程, 通过主线程 Handler 更新进度条
            if (updateProgressBarHandler == null) {
                // Created on the first progress callback and reused; progress travels as the
                // message's what field, so progress 42 becomes setProgress(42) on the main thread.
                updateProgressBarHandler = new Handler(act.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        FilePreViewActivity act = getAct();
                        if (act == null) {
                            return;
                        }
                        // openFile sets progressBar to null, so progress messages arriving after
                        // the file opens are dropped.
                        if (act.progressBar != null) {
                            act.progressBar.setProgress(msg.what);
                        }
                    }
                };
            }
            updateProgressBarHandler.sendEmptyMessage(progress);
        }
    }


    private static class X5InitCallback implements QbSdk.PreInitCallback {
        private final WeakReference<FilePreViewActivity> act;

        public X5InitCallback(FilePreViewActivity act) {
            this.act = new WeakReference<>(act);
        }

        @Nullable
        private FilePreViewActivity getAct() {
            return this.act.get();
        }

        @Override
        public void onCoreInitFinished() {

        }

        /**
         * x5 初始化结果回调
         *
         * @param isX5Core 是否使用 X5 内核
         */
        @Override
        public void onViewInitFinished(boolean isX5Core) {
            final FilePreViewActivity act = getAct();
            if (act == null) {
                return;
            }
            if (isX5Core) {
                act.openFile();
            } else {
                // No retry while a download runs; onInstallFinish schedules the next attempt when
                // it completes.
                if (TbsDownloader.isDownloading()) {
                    //如果正在下载，则不用再次初始化，直接等待下载完成
                } else {
                    // Incremented before the check, so failures at counts 1, 2 and 3 each retry
                    // and the fourth failure stops, leaving the init message on screen.
                    act.reInitX5Time++;
                    if (act.reInitX5Time <= INIT_X5_FAIL_RE_INIT_TIME && !act.hadOpenFile) {
                        Context context = act.getApplicationContext();
                        // Clears the SDK state before initX5(true) forces a fresh initialization.
                        QbSdk.reset(context, true);
                        act.initX5(true);
                    }
                }
            }
        }
    }

    @MainThread
    private void openFile() {
        if (isDestroyed() || hadOpenFile) {
            return;
        }
        // Set before the early return below, so even with no file path no later callback
        // re-enters, and the overlays are removed in both cases.
        hadOpenFile = true;
        if (progressBar != null) {
            tbsReaderView.removeView(progressBar);
            progressBar = null;
        }
        if (initTv != null) {
            tbsReaderView.removeView(initTv);
            initTv = null;
        }
        String filePath = getIntent().getStringExtra("filePath");
        // A missing or empty extra leaves an empty reader view.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Bundle bundle = new Bundle();
        //要打开的文件地址
        bundle.putString("filePath", filePath);
        //tbs 读取记录的缓存目录
        bundle.putString("tempPath", getExternalCacheDir().getPath() + File.separator + "TBS");
        // preOpen receives the extension without its dot; openFile is only called when it returns
        // true.
        boolean result = tbsReaderView.preOpen(getSuffixName(filePath), false);
        if (result) {
            tbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot: "docs/report.final.pdf" gives "pdf", a name with no dot
     * gives "", and "notes." gives "".
     */
    private String getSuffixName(String fileName) {
        int index = fileName.lastIndexOf(".");
        if (index < 0) {
            return "";
        }
        return fileName.substring(index + 1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader view, then clears the download listener so later download callbacks no
        // longer reach this activity's listener.
        if (tbsReaderView != null)
            tbsReaderView.onStop();
        QbSdk.setTbsListener(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button closes the screen with RESULT_CANCELED; any other item id returns
                // false.
                setResult(RESULT_CANCELED);
                finish();
                return true;
        }
        return false;
    }

}
