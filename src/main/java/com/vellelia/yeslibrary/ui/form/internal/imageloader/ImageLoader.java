package com.vellelia.yeslibrary.ui.form.internal.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.proxy.FileServiceProxyFactory;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads one image as a Drawable for the plug-ins: from the app's resources (source type 2), from
 * a local file:// or content:// path, or else from the server's attachments of the form. The
 * bitmap is reduced to at most maxKB kilobytes. The callback runs on the main thread.
 */
public class ImageLoader {

    /** Source type of an image taken from the app's resources (as MetaImage's source type). */
    public static final int SOURCE_TYPE_RESOURCE = 2;

    private static final String THUMBNAIL_PREFIX = "temp\\";
    private static final int THREAD_POOL_SIZE = 2;
    private static final AtomicInteger REQUEST_CODES = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

    public interface OnImageCallBack {
        void onLoadSuccess(@Nullable Integer requestCode, @Nullable Drawable drawable);

        void onLoadFail();
    }

    private final IAppProxy proxy;
    private final String formKey;
    private final String path;
    private final int sourceType;
    private final int maxKB;
    private final boolean hasThumbnail;

    public ImageLoader(IAppProxy proxy, String formKey, @NonNull String path, int sourceType, int maxKB, boolean hasThumbnail) {
        this.proxy = proxy;
        this.formKey = formKey;
        this.path = path;
        this.sourceType = sourceType;
        this.maxKB = maxKB;
        this.hasThumbnail = hasThumbnail;
    }

    /**
     * Starts the load (on the loader's pool, or on a thread of its own) and returns the request
     * code the success callback will carry.
     */
    public Integer load(@NonNull final OnImageCallBack callBack, boolean useThreadPool) {
        final int requestCode = REQUEST_CODES.incrementAndGet();
        final Handler handler = new Handler(Looper.getMainLooper());
        Runnable job = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = loadBitmap();
                    if (bitmap != null && maxKB > 0) {
                        bitmap = MediaStoreCompat.getBitmapExactly(bitmap, maxKB);
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callBack.onLoadFail();
                        } else {
                            callBack.onLoadSuccess(requestCode, new BitmapDrawable(proxy.getContext().getResources(), result));
                        }
                    }
                });
            }
        };
        if (useThreadPool) {
            EXECUTOR.submit(job);
        } else {
            new Thread(job).start();
        }
        return requestCode;
    }

    @Nullable
    private Bitmap loadBitmap() throws Exception {
        if (sourceType == SOURCE_TYPE_RESOURCE) {
            return AppProxyHelper.getBitmap(proxy, path);
        }
        Context context = proxy.getContext();
        InputStream in;
        if (AppProxyHelper.isLocalPath(path)) {
            in = context.getContentResolver().openInputStream(Uri.parse(path));
        } else {
            // The server keeps a thumbnail beside the image, named as the Image component's loader names
            // it; it is asked for when wanted.
            String serverPath = path.replace("\\", "/");
            if (hasThumbnail) {
                int index = serverPath.lastIndexOf('/');
                serverPath = serverPath.substring(0, index + 1) + THUMBNAIL_PREFIX + serverPath.substring(index + 1);
            }
            in = FileServiceProxyFactory.newServiceProxy(proxy).downloadAttachment(formKey, serverPath, null, new MutableLong(null));
        }
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
