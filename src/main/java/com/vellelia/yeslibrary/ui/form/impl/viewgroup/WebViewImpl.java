/*
 * Wraps WebView with a thin horizontal progress bar, added as a child view and kept at the top of
 * the visible area as the page scrolls. All three constructors run init, which installs three
 * handlers: a chrome client that shows the bar and drives it from load progress, a page client
 * that loads every link inside this view, and a key listener that maps Back to page history. A
 * BorderHelper, created on demand, is driven from draw, onSizeChanged and drawableStateChanged.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class WebViewImpl extends WebView implements IWebViewImpl{

    /**
     * Created in init and used by the clients, the key listener and onScrollChanged, so init must
     * run before any of them fires.
     */
    private ProgressBar bar;

    @Nullable
    private BorderHelper borderHelper;

    public WebViewImpl(Context context) {
        super(context);
        init(context);
    }

    public WebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Disable password saving on older platform versions.
        if (Build.VERSION.SDK_INT < 18) {
            getSettings().setSavePassword(false);
        }
        bar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
        // Full width, 10 pixels high, placed at 0,0. WebView is an AbsoluteLayout, so these params
        // carry the x and y that onScrollChanged later rewrites.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                10, 0, 0);
        bar.setLayoutParams(lp);
        bar.setProgressDrawable(ContextCompat.getDrawable(context,R.drawable.web_browser_progress_bar));
        addView(bar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again and sets its level. For
                // example, 40 shows the bar at 40 out of the default maximum of 100.
                if (newProgress == 100) {
                    bar.setVisibility(GONE);
                } else {
                    if (bar.getVisibility() == GONE)
                        bar.setVisibility(VISIBLE);
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded into this same view and reported as handled by returning
                // true. The bar is reset to 0 for the new load.
                view.loadUrl(url);
                bar.setProgress(0);
                return true;
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a Back key press with history behind it is consumed, by going back one
                // page. Other keys, and Back with no history, return false and get default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && canGoBack()) {
                    goBack();
                    bar.setProgress(0);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the bar to the new scroll offset so it stays at the top of the visible area; for
        // example, scrolling down to t = 300 places it at y = 300. The cast holds because init
        // gave the bar AbsoluteLayout params.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) bar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        bar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }


    @Override
    public void draw(Canvas canvas) {
        // The helper's two calls bracket the normal WebView drawing.
        if (borderHelper != null) {
            borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        if (borderHelper != null) {
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null) {
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null) {
            borderHelper.drawableStateChanged();
        }
    }


    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        // Created once on the first request and reused, which switches on the forwarding in the
        // draw, size and state hooks.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }

}
