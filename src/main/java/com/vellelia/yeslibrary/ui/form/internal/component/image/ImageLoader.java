/*
 * Loads bitmaps and GIF movies for image controls, either from a local path or from the file
 * service. All instances share one in-memory LRU cache and one Image folder in external cache
 * storage. load answers from memory when it can; otherwise a loader runs on the two-thread pool or
 * on its own thread. That loader decodes local files directly, and downloads remote ones when
 * needed before decoding them with retries. Results reach the callback on the main thread through
 * a Handler unless cancelLoad has taken the request code. Each download sends the version stored
 * in SharedPreferences, so an unchanged file is not rewritten.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.LruCache;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.FileHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.proxy.FileServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.NetWorkException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoader {

	/**
	 * Appended to the external cache dir; every downloaded file lives under this Image folder,
	 * which clearCacheImage deletes as a whole.
	 */
	private final static String CACHE_DIRECTORY_PATH = File.separator + "Image" + File.separator;
	/**
	 * Extra decode attempts after a failed decode; each one deletes the file and downloads it
	 * again.
	 */
	private static final int PARSE_FAIL_RE_DOWNLOAD_TIME = 2;
	private final static int THREAD_POOL_SIZE = 2;

	/**
	 * 图片缓存的核心对象
	 */
	private final static ImageLruCache imageCaches = new ImageLruCache((int) Runtime.getRuntime().maxMemory() / 3);

	/**
	 * Static and nullable so that submit can replace it when it is null or shut down.
	 */
	@Nullable
	private static ExecutorService executorService = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

	/**
	 * Default decode limit passed as maxKB, and also the size addImageLruCache scales bitmaps to.
	 */
	private static final int DEFAULT_LIMITED_SIZE = 10 * 1000;

	private final Context context;
	/**
	 * Maps each remote path to the version last saved to disk; getCheckCode reads it,
	 * downloadReturnException writes it and cleanCache removes it.
	 */
	private final SharedPreferences sp;
	private final IAppProxy proxy;
	/**
	 * Sent with every download request, together with the path.
	 */
	private final String formKey;

	// 最大允许的像素
	private final int maxKB;
	/**
	 * Decided once from the raw path; local paths skip the download, the disk copy and version
	 * tracking.
	 */
	private final boolean local;

	@NonNull
	private final String path;
	/**
	 * Non-null only for remote paths with hasThumbnail; when it is set, load looks up and
	 * downloads the thumbnail instead of the original.
	 */
	@Nullable
	private final String thumbnailPath;

	@Nullable
	Integer load(@NonNull OnImageCallBack onImageCallBack) {
		return load(onImageCallBack, true);
	}

	/**
	 * Uses the default size limit and no thumbnail.
	 */
	ImageLoader(IAppProxy proxy, String formKey, @NonNull String path) {
		this(proxy, formKey, path, DEFAULT_LIMITED_SIZE, false);
	}

	ImageLoader(IAppProxy proxy, String formKey, @NonNull String path, int maxKB, boolean hasThumbnail) {
		this.formKey = formKey;
		this.proxy = proxy;
		this.context = proxy.getContext();
		this.sp = context.getSharedPreferences(ImageLoader.class.getName(), Context.MODE_PRIVATE);
		// A non-positive limit falls back to 10000.
		this.maxKB = maxKB > 0 ? maxKB : DEFAULT_LIMITED_SIZE;
		// Checked on the raw path, before any slash conversion.
		this.local = AppProxyHelper.isLocalPath(path);

		if (!local) {
			//如果是网络地址要做个转换
			path = path.replace("\\", "/");
		}
		// For example a\b\c.png becomes a/b/c.png, so getThumbnailPath and getLocalPath can split
		// on forward slashes.
		this.path = path;
		this.thumbnailPath = (!local && hasThumbnail) ? getThumbnailPath(this.path) : null;
	}

	/**
	 * Returns null on a memory hit, after the callback has already run on the calling thread;
	 * otherwise returns the request code for cancelLoad, or null if the pool took nothing.
	 */
	@Nullable
	Integer load(@NonNull OnImageCallBack onImageCallBack, boolean useThreadPool) {
		// With a thumbnail path, only the thumbnail's entries are checked: first under the
		// size-suffixed key, then under the bare key.
		Bitmap bitmap = thumbnailPath == null ? imageCaches.get(path, maxKB) : imageCaches.get(thumbnailPath, maxKB);
		if (bitmap != null) {
			onImageCallBack.onLoadSuccess(bitmap);
			return null;
		}

		Loader load = new Loader(onImageCallBack);
		// Without the pool a dedicated thread runs the load, so it does not wait behind the two
		// pooled workers.
		if (useThreadPool) {
			return submit(load);
		} else {
			Thread thread = new Thread(load);
			thread.start();
			return load.requestCode;
		}
	}

	/**
	 * GIFs skip the memory lookup and always go through the pool, returning its request code or
	 * null.
	 */
	@Nullable
	Integer GIFLoad(@NonNull OnGIFCallBack onGIFCallBack) {
		GIFLoader gifLoad = new GIFLoader(onGIFCallBack);
		return submit(gifLoad);
	}

	@Nullable
	private Integer submit(BaseLoader loader) {
		//在系统处于后台的时候，可能被回收，这里重新生成一个线程池
		//同步锁加了也没啥用，外边都没加锁
		if (executorService == null || executorService.isShutdown()) {
			executorService = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
		}
		if (!executorService.isShutdown()) {
			// The returned code was fixed when the loader was built, so it matches the one
			// BaseLoader tracks.
			executorService.submit(loader);
			return loader.requestCode;
		}
		return null;
	}

	/**
	 * Delivers a null bitmap when loading failed or found nothing.
	 */
	private class Loader extends BaseLoader<Bitmap> {
		private final OnImageCallBack onImageCallBack;

		private Loader(OnImageCallBack onImageCallBack) {
			this.onImageCallBack = onImageCallBack;
		}

		@Override
        @WorkerThread
		protected Bitmap doInBackground() throws Exception {
			return doLoadBitmap();
		}

		@Override
        @MainThread
		protected void onPostExecute(Bitmap bitmap) {
			onImageCallBack.onLoadSuccess(bitmap);
		}
	}

	/**
	 * Same flow as Loader, but with Movie results from doLoadGIFBitmap.
	 */
	private class GIFLoader extends BaseLoader<Movie> {
		private final OnGIFCallBack onGIFCallBack;

		private GIFLoader(OnGIFCallBack onGIFCallBack) {
			this.onGIFCallBack = onGIFCallBack;
		}

		@Override
        @WorkerThread
		protected Movie doInBackground() throws Exception {
			return doLoadGIFBitmap();
		}

		@Override
        @MainThread
		protected void onPostExecute(Movie movie) {
			onGIFCallBack.onLoadSuccess(movie);
		}
	}

    /**
     * 使用Handler.post回到主线程，可以有效防止WorkerThread执行完后，MainThread已经Cancel了，而抛出 InterruptedException
     */
	private static abstract class BaseLoader<Result> implements Runnable {
		/**
		 * Both sets are guarded by the BaseLoader.class lock, which the static synchronized
		 * methods and the block in the posted runnable share.
		 */
		private static final HashSet<Integer> runningRequestCodeSet = new HashSet<>();
		private static final HashSet<Integer> cancelRequestCodeSet = new HashSet<>();

		@Nullable
		private static Handler handler;
		@Nullable
		private static AtomicInteger sNextGeneratedRequestCode;

		/**
		 * Codes stay within 1..65535. After 65535 the next code is 1, and 0 is never handed out.
		 * Each issued code is marked running until it is delivered or cancelled.
		 */
		private static synchronized int generateRequestCode() {
			if (sNextGeneratedRequestCode == null) {
				sNextGeneratedRequestCode = new AtomicInteger(1);
			}
			for (; ; ) {
				final int result = sNextGeneratedRequestCode.get();
				// Keep request codes within the lower 16 bits.
				int newValue = result + 1;
				if ((newValue & ~0xffff) != 0) {
					newValue = 1; // Roll over to 1, not 0.
				}
				if (sNextGeneratedRequestCode.compareAndSet(result, newValue)) {
					runningRequestCodeSet.add(result);
					return result;
				}
			}
		}

		private static synchronized Handler getHandler() {
			if (handler == null) {
				handler = new Handler(Looper.getMainLooper());
			}
			return handler;
		}

		/**
		 * Assigned at construction, so the code exists and is marked running before the loader is
		 * submitted.
		 */
		public final int requestCode = generateRequestCode();

		@WorkerThread
		protected abstract Result doInBackground() throws Exception;

		@MainThread
		protected void onPostExecute(final Result result) {
		}

		/**
		 * Consuming a cancel clears the code from both sets, so a reused code after rollover
		 * starts clean.
		 */
		private synchronized static boolean needCancelRequest(int requestCode) {
			if (cancelRequestCodeSet.contains(requestCode)) {
				cancelRequestCodeSet.remove(requestCode);
				runningRequestCodeSet.remove(requestCode);
				return true;
			}
			return false;
		}

		/**
		 * A code that is not running, because it already finished or was never issued, is ignored.
		 * This keeps it from lingering in the cancel set.
		 */
		private synchronized static void cancelLoad(int requestCode) {
			if (!runningRequestCodeSet.contains(requestCode)) {
				return;
			}
			cancelRequestCodeSet.add(requestCode);
		}

		@Override
		public final synchronized void run() {
			Result result = null;
			try {
				// First cancel check: a request cancelled while still queued does no work.
				if (needCancelRequest(requestCode)) {
					return;
				}
				result = doInBackground();
			} catch (Exception e) {
				// A failed load still reaches onPostExecute, with null.
				LogUtils.printStackTrace(e);
			}
			// Second check: a cancel that arrived during loading drops the result without posting
			// it.
			if (needCancelRequest(requestCode)) {
				return;
			}
			final Result loaded = result;
			//已经执行完成，但并未通知Main线程，需要在Main线程中判断一下是否执行完成需要取消，需要取消的话特殊处理一下
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					// Final check on the main thread, which catches a cancel issued after the post
					// but before this runnable runs.
					if (needCancelRequest(requestCode)) {
						return;
					}
					onPostExecute(loaded);
					synchronized (BaseLoader.class) {
						// Cleared after delivery, so a later cancelLoad for this code is ignored.
						runningRequestCodeSet.remove(requestCode);
					}
				}
			});
		}
	}

	@Nullable
    @WorkerThread
	private Bitmap doLoadBitmap() throws Exception {
		// Local images are decoded straight from their URI and cached in memory only; nothing is
		// written to disk.
		if (local) {
			Bitmap bitmap = MediaStoreCompat.getBitmapVaguely(context, Uri.parse(path), maxKB);
			if (bitmap != null) {
				imageCaches.put(path, bitmap, maxKB);
			}
			return bitmap;
		} else {
			Bitmap bitmap;
			if (thumbnailPath == null) {
				bitmap = doLoadBitmap(path, PARSE_FAIL_RE_DOWNLOAD_TIME);
			} else {
				try {
					// The thumbnail is fetched first, and when that succeeds only its result is
					// returned.
					bitmap = doLoadBitmap(thumbnailPath, PARSE_FAIL_RE_DOWNLOAD_TIME);
				} catch (NetWorkException e) {
					// Only a missing thumbnail falls back to the original image, first from memory
					// and then by download. Every other network error propagates.
					if (e.fileNotExistError() || e.getMessage().startsWith("文件不存在")) {
						// Looks up the original under the same size limit before downloading it.
						bitmap = imageCaches.get(path, maxKB);
						if (bitmap == null) {
							//说明缩略图和原图都没有，那么下载原图
							bitmap = doLoadBitmap(path, PARSE_FAIL_RE_DOWNLOAD_TIME);
						}
					} else {
						throw e;
					}
				}
			}
			return bitmap;
		}
	}

	@Nullable
    @WorkerThread
	private Bitmap doLoadBitmap(String path, int parseFailReDownloadTime) throws Exception {
		// Throws IllegalArgumentException for a path that resolves outside the Image directory.
		String localPath = getLocalPath(context, path);
		File localFile = new File(localPath);

		// A path with no bitmap in memory at any size is downloaded again even if the file exists.
		// This lets the version check in downloadReturnException refresh it.
		boolean needDownload = !imageCaches.hasCache(path);
		if (!localFile.exists()) {
			//可能cache清空了 或者文件看着存在但是不可读
			cleanCache(path, context);
			needDownload = true;
		}

		if (needDownload) {
			// May block while another thread downloads the same path, and rethrows that download's
			// error.
			download(path);
			// The file can still be missing, for example when the server returned no stream or no
			// version for a path with no local copy.
			if (!localFile.exists()) {
				cleanCache(path, context);
				return null;
			}
		}

		Bitmap bitmap = MediaStoreCompat.getBitmapVaguely(context, Uri.parse("file://" + localPath), maxKB);
		// An undecodable file is deleted and fetched again. With PARSE_FAIL_RE_DOWNLOAD_TIME = 2
		// that allows up to 3 attempts in total, and null is returned if all of them fail.
		if (bitmap == null) {
			if (parseFailReDownloadTime > 0) {
				cleanCache(path, context);
				bitmap = doLoadBitmap(path, parseFailReDownloadTime - 1);
			}
		} else {
			// Caching under path and maxKB also makes hasCache true, so the next call reuses the
			// file without downloading.
			imageCaches.put(path, bitmap, maxKB);
		}
		return bitmap;
	}

	@Nullable
	@WorkerThread
	private Movie doLoadGIFBitmap() throws Exception {
		if (local) {
			// Local GIFs are decoded from the path on every call, and movies are never kept in
			// memory.
			return AppProxyHelper.decodeMovieFile(path);
		} else {
			return doLoadGIFBitmap(PARSE_FAIL_RE_DOWNLOAD_TIME);
		}
	}

	@Nullable
	@WorkerThread
	private Movie doLoadGIFBitmap(int parseFailReDownloadTime) throws Exception {
		String localPath = getLocalPath(context, path);
		File localFile = new File(localPath);
		// Unlike bitmaps, GIFs are downloaded only when the local file is missing.
		if (!localFile.exists()) {
			//可能cache清空了 或者文件看着存在但是不可读
			cleanCache(path, context);
			download(path);

			if (!localFile.exists()) {
				cleanCache(path, context);
				return null;
			}
		}

		Movie movie = AppProxyHelper.decodeMovieFile(localPath);
		if (movie == null) {
			if (parseFailReDownloadTime > 0) {
				cleanCache(path, context);
				movie = doLoadGIFBitmap(parseFailReDownloadTime - 1);
			}
		}

		return movie;
	}

	/**
	 * Holds at most one download per path at a time, guarded by synchronizing on the map itself.
	 */
	private static final HashMap<String, FutureTask<Exception>> downloadTaskMap = new HashMap<>();

	@WorkerThread
	private void download(String path) throws Exception {
		boolean newTask = false;
		FutureTask<Exception> task;

		// Lookup and insert happen under one lock, so exactly one caller creates the task for a
		// path and the others share it.
		synchronized (downloadTaskMap) {
			task = downloadTaskMap.get(path);
			if (task == null) {
				task = new FutureTask<>(new Callable<Exception>() {
					@Override
					public Exception call() {
						return downloadReturnException(path);
					}
				});
				newTask = true;
				downloadTaskMap.put(path, task);
			}
		}

		if (newTask) {
			// The creating caller runs the download on its own thread; others block in get() until
			// it finishes.
			task.run();
		}

		// Errors are returned as values rather than thrown, so every waiting caller receives and
		// rethrows the same exception.
		Exception exception = task.get();
		if (exception != null) {
			throw exception;
		}
	}

	@WorkerThread
	private Exception downloadReturnException(String path) {
		InputStream in = null;
		try {
			// Null when no version is stored for this path; see getCheckCode.
			Long checkCode = getCheckCode(path);
			MutableLong resultVTime = new MutableLong(null);
			in = FileServiceProxyFactory.newServiceProxy(proxy).downloadAttachment(formKey, path, checkCode, resultVTime);

			// The file and its version are written only when the server sends a stream with a
			// version different from the stored one. Otherwise the existing local file is kept as
			// is.
			if (in != null && resultVTime.value != null && !resultVTime.value.equals(checkCode)) {
				String localPath = getLocalPath(context, path);
				File file = new File(localPath);
				FileHelper.saveFile(file, false, in);
				sp.edit().putLong(path, resultVTime.value).apply();
			}
			return null;
		} catch (Exception exception) {
			return exception;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
			}
			// The map entry is dropped inside the running task. A later call for this path
			// therefore starts a fresh download instead of reusing the finished result.
			synchronized (downloadTaskMap) {
				downloadTaskMap.remove(path);
			}
		}
	}

	@Nullable
	private Long getCheckCode(String path) {
		try {
			long ret = sp.getLong(path, 0);
			if (ret == 0) {
				long temp = sp.getLong(path, -1);
				if (ret != temp) {
					return null;
				}
			}
			return ret;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The bitmap is scaled to DEFAULT_LIMITED_SIZE and stored under the bare key with no size
	 * suffix. A null bitmap is ignored.
	 */
	public synchronized static void addImageLruCache(String key, @Nullable Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		bitmap = MediaStoreCompat.getBitmapExactly(bitmap, DEFAULT_LIMITED_SIZE);
		imageCaches.put(key, bitmap, null);
	}

	/**
	 * Removes every memory entry for the path at all size limits, along with its stored version
	 * and its local file; errors are logged, not thrown.
	 */
	synchronized static void cleanCache(String path, Context context) {
		try {
			if (TextUtils.isEmpty(path)) {
				return;
			}
			Set<String> set = imageCaches.getKeySet(path);
			if (set != null) {
				// entryRemoved modifies the same set, so iterate over a copy
				for (String str : new HashSet<>(set)) {
					imageCaches.remove(str);
				}
			}

			// With the version gone, the next download sends a null check code.
			SharedPreferences sp = context.getSharedPreferences(ImageLoader.class.getName(), Context.MODE_PRIVATE);
			sp.edit().remove(path).apply();

			String localPath = getLocalPath(context, path);
			FileHelper.deleteFile(new File(localPath));
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
	}

	/**
	 * With includeThumbnail, the derived thumbnail path is cleared the same way.
	 */
	static synchronized void cleanCache(String path, Context context, boolean includeThumbnail) {
		cleanCache(path, context);
		if (includeThumbnail) {
			String thumbnailPath = getThumbnailPath(path);
			if (!path.equals(thumbnailPath)) {
				cleanCache(thumbnailPath, context);
			}
		}
	}

	/**
	 * evictAll calls entryRemoved for each entry, which also empties pathKeyMap.
	 */
	public synchronized static void cleanMemoryCache() {
		imageCaches.evictAll();
	}

	/**
	 * Called on the main thread after an async load, or on the caller's thread for a memory hit;
	 * the bitmap is null on failure.
	 */
	public interface OnImageCallBack {
		void onLoadSuccess(@Nullable Bitmap bitmap);
	}

	public interface OnGIFCallBack {
		void onLoadSuccess(@Nullable Movie movie);
	}

	/**
	 * Capacity is the VM's max memory cast to int and divided by 3, counted in bitmap bytes
	 * through sizeOf.
	 */
	private static class ImageLruCache extends LruCache<String, Bitmap> {

		private static final String SPLIT_MAX_BYTE = "&#@MaxSize=";
		/**
		 * Maps a bare path to every key stored for it, one per size limit, so a path can be probed
		 * or cleared across all sizes.
		 */
		private final HashMap<String, HashSet<String>> pathKeyMap = new HashMap<>();

		private ImageLruCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected int sizeOf(@NonNull String key, @NonNull Bitmap value) {
			return value.getByteCount();
		}

		@Override
		protected synchronized void entryRemoved(boolean evicted, @NonNull String key, @NonNull Bitmap oldValue, @Nullable Bitmap newValue) {
			super.entryRemoved(evicted, key, oldValue, newValue);
			String path = getPathFromKey(key);
			HashSet<String> set = pathKeyMap.get(path);
			if (set == null) {
				return;
			}
			set.remove(key);
			if (set.isEmpty()) {
				pathKeyMap.remove(path);
			}
		}

		private synchronized void put(@NonNull String path, @NonNull Bitmap value, @Nullable Integer maxKB) {
			String key = parseKey(path, maxKB);

			// Stored before the key is added to the set: replacing an existing key fires
			// entryRemoved, which removes the key, and the add below restores it.
			put(key, value);

			HashSet<String> set = pathKeyMap.get(path);
			if (set == null) {
				set = new HashSet<>();
				pathKeyMap.put(path, set);
			}
			set.add(key);
		}

		@Nullable
		private Bitmap get(@NonNull String path, @Nullable Integer maxKB) {

			String key = parseKey(path, maxKB);
			// Falls back to the bare path key, which is the key addImageLruCache stores under.
			Bitmap bitmap = get(key);
			//未适应不清空的情况，所以还是要判断一下
			if (bitmap == null) {
				bitmap = get(path);
			}
			return bitmap;
		}

		@Nullable
		private synchronized Set<String> getKeySet(String path) {
			HashSet<String> set = pathKeyMap.get(path);
			return set == null ? null : new HashSet<>(set);
		}

		/**
		 * True if the path is cached at any size limit, not only the current one.
		 */
		private synchronized boolean hasCache(String path) {
			HashSet<String> set = pathKeyMap.get(path);
			return set != null && !set.isEmpty();
		}

		private static String getPathFromKey(@NonNull String key) {
			int index = key.lastIndexOf(SPLIT_MAX_BYTE);
			if (index < 0) {
				return key;
			}
			return key.substring(0, index);
		}

		/**
		 * A null limit gives the bare path, which is how addImageLruCache stores its entries.
		 */
		private static String parseKey(String path, @Nullable Integer maxKB) {
			if (maxKB == null) {
				return path;
			}
			return path + SPLIT_MAX_BYTE + maxKB;
		}

	}

	/**
	 * Takes a code returned by load or GIFLoad; see BaseLoader.cancelLoad.
	 */
	synchronized static void cancelLoad(int requestCode) {
		BaseLoader.cancelLoad(requestCode);
	}


	/**
	 * Drops every stored version, all memory entries and the whole Image directory on disk.
	 */
	public synchronized static void clearCacheImage(Context context) {
		//clean memory
		context.getSharedPreferences(ImageLoader.class.getName(), Context.MODE_PRIVATE).edit().clear().apply();
		cleanMemoryCache();
		try {
			FileHelper.deleteFile(new File(context.getExternalCacheDir() + CACHE_DIRECTORY_PATH));
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
	}

	/**
	 * Places the path under the Image folder of the external cache dir, so a/b.png maps to
	 * Image/a/b.png there. Throws IllegalArgumentException when the canonical result falls outside
	 * that folder, for example for ../x, or when canonicalizing fails.
	 */
	@NonNull
	private static String getLocalPath(Context context, @NonNull String path) {
		//这里我们storage之后将/ 替换
		path = path.replace("/", File.separator);
		String baseDir = context.getExternalCacheDir() + CACHE_DIRECTORY_PATH;
		String localPath = baseDir + path;
		try {
			String basePath = new File(baseDir).getCanonicalPath() + File.separator;
			if (!new File(localPath).getCanonicalPath().startsWith(basePath)) {
				throw new IllegalArgumentException("Invalid image path: " + path);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid image path: " + path, e);
		}
		return localPath;
	}

	/**
	 * Inserted before the file name to form the thumbnail path; the Java literal is temp followed
	 * by one backslash.
	 */
	private static final String THUMBNAIL_STR = "temp\\";

	/**
	 * For example dir/x.png gives dir/temp\x.png, and x.png with no slash gives temp\x.png.
	 */
	@NonNull
	private static String getThumbnailPath(@NonNull String path) {
		int index = path.lastIndexOf("/");
		if (index >= 0) {
			String parentPath = path.substring(0, index + 1);
			String fileName = path.substring(index + 1);
			return parentPath + THUMBNAIL_STR + fileName;
		} else {
			return THUMBNAIL_STR + path;
		}
	}
}
