/*
 * Loads the sounds declared by each project's mobile definition, plus a shared definition kept
 * under the null key, into one SoundPool, and plays or pauses them by project key and sound key.
 * init releases any earlier pool, collects every non-empty sound definition and sizes the stream
 * limit to the total item count. It then loads each file, mapping project to sound key to a pair
 * of loaded id and item. play looks in the project's map, falls back to the shared one and records
 * the stream ID, so a keyed pause can stop exactly those streams. The fields stay null until init
 * finds sounds, and release resets them.
 */
package com.vellelia.yeslibrary.app;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.mobiledef.MetaSoundItem;
import com.vellelia.yeslibrary.meta.mobiledef.MetaSoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class SoundPoolManager {
    @Nullable
    private SoundPool soundPool;
    @Nullable
    private HashMap<String, HashMap<String, Pair<Integer, MetaSoundItem>>> soundMap;
    @Nullable
    private HashMap<String, HashMap<String, HashSet<Integer>>> soundStreamIDMap;

    /**
     * Work is done in locals and assigned to the fields only at the end, so when no definition has
     * sounds the fields stay null and play returns false. A failure while reading definitions is
     * logged, and whatever was collected before it is still loaded.
     */
    public void init(Context context, IMetaFactory factory) {
        release();

        SoundPool soundPool = null;
        HashMap<String, HashMap<String, Pair<Integer, MetaSoundItem>>> soundMap = null;
        ArrayList<Pair<String, MetaSoundPool>> metaSoundPools = null;
        int soundSize = 0;
        try {
            for (String projectKey : factory.getProjectKeys()) {
                MetaMobileDef mobileDef = factory.getMobileDef(projectKey);
                if (mobileDef != null) {
                    MetaSoundPool metaSoundPool = mobileDef.getSoundPool();
                    if (metaSoundPool != null && metaSoundPool.size() > 0) {
                        if (metaSoundPools == null) {
                            metaSoundPools = new ArrayList<>();
                        }
                        metaSoundPools.add(new Pair<String, MetaSoundPool>(projectKey, metaSoundPool));
                        soundSize += metaSoundPool.size();
                    }
                }
            }

            MetaMobileDef mobileDef = factory.getMobileDef(null);
            if (mobileDef != null) {
                MetaSoundPool metaSoundPool = mobileDef.getSoundPool();
                if (metaSoundPool != null && metaSoundPool.size() > 0) {
                    if (metaSoundPools == null) {
                        metaSoundPools = new ArrayList<>();
                    }
                    metaSoundPools.add(new Pair<String, MetaSoundPool>(null, metaSoundPool));
                    soundSize += metaSoundPool.size();
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }

        // The stream limit equals the number of items, so two definitions with 3 and 2 sounds
        // allow up to 5 streams at once. Older platforms use the legacy constructor on the music
        // stream.
        if (metaSoundPools != null && soundSize > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(soundSize)
                        .build();
            } else {
                soundPool = new SoundPool(soundSize, AudioManager.STREAM_MUSIC, 0);
            }
            soundMap = new HashMap<>();
            for (Pair<String, MetaSoundPool> pair : metaSoundPools) {
                HashMap<String, Pair<Integer, MetaSoundItem>> map = new HashMap<>();
                soundMap.put(pair.first, map);
                for (MetaSoundItem item : pair.second) {
                    String path = AppProxyHelper.getResourceFilePath(context, item.getPath());
                    // Each resolved file is loaded with priority 1, and play later passes the
                    // returned id back to the pool. Items that share a key in one definition
                    // overwrite the earlier entry.
                    int id = soundPool.load(path, 1);
                    map.put(item.getKey(), new Pair<>(id, item));
                }
            }
        }

        this.soundPool = soundPool;
        this.soundMap = soundMap;
        this.soundStreamIDMap = null;
    }

    /**
     * Returns true only when the pool accepted the sound and gave a nonzero stream ID.
     */
    public boolean play(String projectKey, String key) {
        if (this.soundPool == null || this.soundMap == null) {
            return false;
        }

        Pair<Integer, MetaSoundItem> pair = null;
        HashMap<String, Pair<Integer, MetaSoundItem>> map = this.soundMap.get(projectKey);
        if (map != null) {
            pair = map.get(key);
        }

        if (pair == null) {
            // Falls back to the shared definition when the project has no such key; the stream ID
            // is still recorded under the caller's project key.
            map = this.soundMap.get(null);
            if (map != null) {
                pair = map.get(key);
            }
        }

        if (pair == null) {
            return false;
        }

        float leftVolume = pair.second.getLeftVolume();
        float rightVolume = pair.second.getRightVolume();
        int priority = pair.second.getPriority();
        int loop = pair.second.getLoop();
        // The item's loop value is a total play count, while SoundPool counts repeats: 3 becomes
        // 2, 1 becomes 0 (play once), any negative becomes -1 (repeat forever), and 0 means do not
        // play.
        if (loop <= -1) {
            loop = -1;
        } else if (loop == 0) {
            return false;
        } else {
            loop = loop - 1;
        }
        float rate = pair.second.getRate();

        int streamID = soundPool.play(pair.first, leftVolume, rightVolume, priority, loop, rate);
        if (streamID != 0) {
            HashMap<String, HashSet<Integer>> nameStreamIDMap = null;
            HashSet<Integer> streamIDSet = null;
            // The nested maps are created lazily on the first successful play for each project and
            // key.
            if (this.soundStreamIDMap == null) {
                this.soundStreamIDMap = new HashMap<>();
            } else {
                nameStreamIDMap = this.soundStreamIDMap.get(projectKey);
            }
            if (nameStreamIDMap == null) {
                nameStreamIDMap = new HashMap<>();
                this.soundStreamIDMap.put(projectKey, nameStreamIDMap);
            } else {
                streamIDSet = nameStreamIDMap.get(key);
            }
            if (streamIDSet == null) {
                streamIDSet = new HashSet<>();
                nameStreamIDMap.put(key, streamIDSet);
            }
            streamIDSet.add(streamID);
            return true;
        }
        return false;
    }

    /**
     * An empty key pauses everything through pause(). Otherwise the streams recorded for that
     * project and key are forgotten first and then paused, and a project entry left empty is
     * removed.
     */
    public void pause(String projectKey, @Nullable String key) {
        if (this.soundPool == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            pause();
        } else {
            if (this.soundMap == null || this.soundStreamIDMap == null) {
                return;
            }
            HashMap<String, HashSet<Integer>> map = this.soundStreamIDMap.get(projectKey);
            if (map != null) {
                HashSet<Integer> streamIDSet = map.get(key);
                if (streamIDSet != null) {
                    map.remove(key);
                    if (map.size() == 0) {
                        this.soundStreamIDMap.remove(projectKey);
                    }
                    for (Integer streamID : streamIDSet) {
                        if (streamID != null) {
                            this.soundPool.pause(streamID);
                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses all active streams in the pool and forgets every recorded stream ID, so keyed pauses
     * find nothing until new plays start.
     */
    public void pause() {
        if (this.soundPool != null) {
            this.soundPool.autoPause();
            if (soundStreamIDMap != null) {
                soundStreamIDMap.clear();
            }
        }
    }

    /**
     * Can be called repeatedly; afterwards play returns false until init runs again.
     */
    public void release() {
        if (this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = null;
        }

        this.soundMap = null;
        this.soundStreamIDMap = null;
    }
}
