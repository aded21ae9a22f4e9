/*
 * Turns resource names into files under the app's resource directory and loads them as drawables,
 * bitmaps or parsed CSS documents, with an LRU cache for decoded bitmaps and a map for CSS
 * results. init scans the directory tree and indexes files whose names carry a ".dpiN" marker
 * under their name without the marker. It sorts each group by dpi and then loads sounds through
 * the SoundPoolManager. A lookup goes through getFilePathByParent, then getPathByName to choose a
 * density variant, then a file check, then getBitmapByPath or a GIF decode. onLowMemory drops the
 * caches and releases audio; clear also empties the dpi index and the sound pool.
 */
package com.vellelia.yeslibrary.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.vellelia.yeslibrary.app.audio.AudioManager;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.compat.GIFDrawable;
import com.vellelia.yeslibrary.ui.css.CSSDocument;
import com.vellelia.yeslibrary.ui.css.CSSParser;
import com.vellelia.yeslibrary.ui.css.Lexer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceManager {
    private final IAppProxy appProxy;

    private final int densityDpi;
    /**
     * Matches a ".dpi" marker in any letter case, followed by digits and an optional dot: in
     * "logo.dpi320.png" it matches ".dpi320.", and in "logo.dpi320" it matches ".dpi320".
     */
    private static final Pattern pattern = Pattern
            .compile("\\.[Dd][Pp][Ii][1234567890]+[\\.]?");
    /**
     * Maps a name with its dpi marker and leading separator removed, such as "img/logo.png", to
     * each file found for it; init sorts every list by ascending dpi, and getPathByName relies on
     * that order.
     */
    private final HashMap<String, LinkedList<ImageDpi>> dpiSet;

    private final String resourceRootPath;
    /**
     * Parse results keyed by the relative path passed to getCSSDocument; a failed parse is stored
     * as null, so it is not retried until onLowMemory clears the map.
     */
    private final HashMap<String, CSSDocument> cssDocMap;
    private final LruCache<String, Bitmap> imageCache;
    private final SoundPoolManager soundPoolManager;
    private final AudioManager audioManager;

    ResourceManager(IAppProxy appProxy) {
        this.appProxy = appProxy;
        this.resourceRootPath = AppProxyHelper.getResourcePath(appProxy.getContext()).getPath();

        this.densityDpi = appProxy.getResources().getDisplayMetrics().densityDpi;
        this.dpiSet = new HashMap<>();
        this.cssDocMap = new HashMap<>();
        // Capacity is an eighth of the VM heap limit in bytes, matching sizeOf, which counts
        // bytes; with a 256 MB limit the cache holds up to 32 MB of decoded pixels before evicting
        // the least recently used bitmap.
        this.imageCache = new LruCache<String, Bitmap>(((int) Runtime.getRuntime().maxMemory()) / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        this.soundPoolManager = new SoundPoolManager();
        this.audioManager = new AudioManager();
    }

    @Nullable
    public Drawable getDrawable(@Nullable String fileName) {
        return getDrawableByParentPath(null, fileName);
    }

    @Nullable
    public Drawable getDrawableByParentPath(@Nullable String parentPath, @Nullable String fileName) {
        String path = getFilePathByParent(parentPath, fileName);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The extension test looks only at the text after the last dot and is case-sensitive, so
        // "a.gif" takes the Movie path while "a.GIF" is decoded as a bitmap; GIF movies never go
        // through the bitmap cache.
        String[] split = path.split("\\.");
        if (split[split.length - 1].equals("gif")) {
            Movie movie = AppProxyHelper.decodeMovieFile(path);
            return movie == null ? null : new GIFDrawable(movie);
        } else {
            Bitmap bitmap = getBitmapByPath(path);
            if (bitmap != null) {
                byte[] ninePatch = bitmap.getNinePatchChunk();
                // A decoded bitmap with a valid nine-patch chunk is wrapped so it stretches by its
                // patches; the patch gets the requested name rather than the resolved path.
                if (ninePatch != null && NinePatch.isNinePatchChunk(ninePatch)) {
                    return new NinePatchDrawable(appProxy.getResources(),
                            new NinePatch(bitmap, ninePatch, fileName));
                } else {
                    return new BitmapDrawable(appProxy.getResources(), bitmap);
                }
            }
        }
        return null;
    }

    @Nullable
    Bitmap getBitmap(@Nullable String fileName) {
        String path = getFilePathByParent(null, fileName);
        return TextUtils.isEmpty(path) ? null : getBitmapByPath(path);
    }

    @Nullable
    BitmapDrawable getBitmapDrawable(@Nullable String fileName) {
        Bitmap bitmap = getBitmap(fileName);
        if (bitmap == null) return null;
        return new BitmapDrawable(appProxy.getResources(), bitmap);
    }

    /**
     * Must run before dpi variants can be found. clear comes first so a repeated call does not
     * append the same files again, and sorting after the scan puts the lowest dpi first for the
     * search in getPathByName.
     */
    public void init() {
        clear();
        initResource(resourceRootPath, "");
        for (LinkedList<ImageDpi> list : dpiSet.values()) {
            Collections.sort(list, new Comparator<ImageDpi>() {
                @Override
                public int compare(ImageDpi lhs, ImageDpi rhs) {
                    return lhs.dpi - rhs.dpi;
                }
            });
        }
        soundPoolManager.init(appProxy.getContext(), appProxy.getMetaFactory());
    }

    /**
     * Frees only what is rebuilt on demand; the dpi index and the sound pool survive, unlike in
     * clear.
     */
    public void onLowMemory() {
        cssDocMap.clear();
        imageCache.evictAll();
        audioManager.release();
    }

    public void clear() {
        dpiSet.clear();
        onLowMemory();
        soundPoolManager.release();
    }

    /**
     * One density-specific file: its path relative to the resource root, starting with a
     * separator, and the dpi parsed from its name.
     */
    private class ImageDpi {
        private String path;
        private int dpi;

        @Override
        public String toString() {
            return path + ":" + dpi;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 0;
            result = prime * result + ((path == null) ? 0 : path.hashCode());
            result = prime * result + dpi;
            return result;
        }
    }

    /**
     * Recursive walk in which path starts empty and grows by a separator and a child name;
     * "/img/logo.dpi320.png" is recorded with dpi 320 under the key "img/logo.png". Files without
     * a dpi marker are not indexed and are looked up by their plain name.
     */
    private void initResource(String root, String path) {
        File f = new File(root, path);
        if (!f.exists()) {
            return;
        }

        if (f.isDirectory()) {
            for (String name : f.list()) {
                String chilePath = path + File.separatorChar + name;
                initResource(root, chilePath);
            }
        } else {
            int dpi = getDPI(path);
            if (dpi > 0) {
                String name = deleteDPIName(path);
                // The key drops the leading separator so callers pass names like "img/logo.png"
                // without it.
                if (name.charAt(0) == '/') {
                    name = name.substring(1);
                }
                ImageDpi id = new ImageDpi();
                id.dpi = dpi;
                id.path = path;
                LinkedList<ImageDpi> set;
                if (dpiSet.containsKey(name)) {
                    set = dpiSet.get(name);
                } else {
                    dpiSet.put(name, set = new LinkedList<ImageDpi>());
                }
                set.add(id);
            }
        }
    }

    /**
     * Uses the last marker in the path: for "/a.dpi160/b.dpi320.png" it takes "320." after the
     * ".dpi" prefix, which Double.valueOf reads as 320. Returns -1 when there is no marker, and
     * initResource then skips the file.
     */
    private int getDPI(String path) {
        Matcher matcher = pattern.matcher(path);
        if (!matcher.find()) {
            return -1;
        }
        int start;
        int end;
        do {
            start = matcher.start();
            end = matcher.end();
        } while (matcher.find());
        // skip the leading ".dpi" of the last match
        return Double.valueOf(path.substring(start + 4, end)).intValue();
    }

    /**
     * Removes the last marker but keeps its trailing dot: in "/img/logo.dpi320.png" the text
     * ".dpi320" is removed, giving "/img/logo.png".
     */
    private String deleteDPIName(String path) {
        Matcher matcher = pattern.matcher(path);
        if (!matcher.find()) {
            return path;
        }
        int start;
        int end;
        do {
            start = matcher.start();
            end = matcher.end();
        } while (matcher.find());
        CharSequence sub = path.subSequence(start, end - 1);
        return path.replace(sub, "");
    }

    @Nullable
    private String getPathByName(@Nullable String name) {
        if (TextUtils.isEmpty(name)) return null;
        String path = name;
        if (dpiSet.containsKey(name)) {
            LinkedList<ImageDpi> list = dpiSet.get(name);
            ImageDpi id = null;
            for (ImageDpi d : list) {
                if (d.dpi >= densityDpi) {
                    id = d;
                    break;
                }
            }
            if (id == null) {
                id = list.getLast();
            }
            path = id.path;
        }
        return path;
    }

    @Nullable
    private String getFilePathByParent(@Nullable String parentPath, @Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) return null;
        String path = getPathByName(fileName);
        if (TextUtils.isEmpty(path)) return null;
        File f;
        if (TextUtils.isEmpty(parentPath)) {
            f = new File(resourceRootPath, path);
        } else {
            f = new File(parentPath, path);
        }
        if (f.exists() && f.isFile()) {
            return f.getPath();
        }
        return null;
    }

    @Nullable
    private Bitmap getBitmapByPath(@NonNull String path) {
        Bitmap bitmap = imageCache.get(path);
        if (bitmap != null)
            return bitmap;
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            imageCache.put(path, bitmap);
        }
        return bitmap;
    }

    /**
     * The path is resolved against the resource directory. A missing file throws from the stream
     * constructor before the try, so that error reaches the caller and is not cached. Parse errors
     * are logged and cached as null, and the containsKey check returns that null without parsing
     * again.
     */
    public CSSDocument getCSSDocument(String path) throws IOException {
        if (cssDocMap.containsKey(path)) {
            return cssDocMap.get(path);
        }
        File f = new File(AppProxyHelper.getResourcePath(appProxy.getContext()), path);
        FileInputStream in = new FileInputStream(f);
        try {
            CSSDocument doc = new CSSDocument(f);
            // lexer
            Lexer lexer = new Lexer(in);
            // parser
            CSSParser parser = new CSSParser();
            parser.document(lexer, doc);

            cssDocMap.put(path, doc);
            return doc;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            cssDocMap.put(path, null);
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    public IAppProxy getAppProxy() {
        return appProxy;
    }

    public SoundPoolManager getSoundPoolManager() {
        return soundPoolManager;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }
}
