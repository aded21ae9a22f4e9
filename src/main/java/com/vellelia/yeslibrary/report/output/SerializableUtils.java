/*
 * Fills a caller-supplied JSONSerializable from a JSON object and returns that same instance, or
 * returns null without touching it when the JSON is null.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

public final class SerializableUtils {
    public static <T extends JSONSerializable> T readFromJSON(T t, JSONObject json) throws Exception {
        if (json != null) {
            t.fromJSON(json);
            return t;
        } else {
            return null;
        }
    }
}
