/*
 * A lazily created single instance maps each item key to its DictItemCache, creating and
 * registering an empty cache the first time a key is asked for. Repeated calls with the same key
 * return the same cache object.
 */
package com.vellelia.yeslibrary.cache.dict;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ItemCacheManager {

    private final HashMap<String, DictItemCache> cacheMap;

    private ItemCacheManager () {
        cacheMap = new HashMap<>();
    }

    public DictItemCache getCacheByKey(String itemKey) {
        DictItemCache cache = cacheMap.get(itemKey);
        if (cache == null) {
            cache = new DictItemCache(itemKey);
            cacheMap.put(itemKey, cache);
        }
        return cache;
    }

    /**
     * Drops every registered cache. Caches already handed out keep their contents but are no
     * longer returned, and later lookups create fresh empty ones.
     */
    public void clear () {
        cacheMap.clear();
    }

    private static ItemCacheManager instance = null;

    @NonNull
    public static ItemCacheManager getInstance() {
        if (instance == null) {
            instance = new ItemCacheManager();
        }
        return instance;
    }


}
