/*
 * A transition that adds an integer exception type to the target key and graphic kept by
 * MetaTransition. Clone, toJSON and fromJSON each run the base version first and then handle
 * "exception-type", so the base fields are always dealt with before it.
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The flow taken when the node ends with the given exception type.
 */
public class MetaExceptionFlow extends MetaTransition {
    public static final String TAG_NAME = "ExceptionFlow";

    /**
     * Stays -1 until set, and fromJSON also uses -1 when "exception-type" is missing.
     */
    private int exceptionType = -1;

    public int getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(int exceptionType) {
        this.exceptionType = exceptionType;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaExceptionFlow newInstance() {
        return new MetaExceptionFlow();
    }

    @Override
    public MetaExceptionFlow clone() {
        // The base clone builds the copy through newInstance, which returns this class, so the
        // cast holds.
        MetaExceptionFlow newObject = (MetaExceptionFlow) super.clone();
        newObject.setExceptionType(exceptionType);
        return newObject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // Added to the object the base returned, which already carries the tag name used to pick
        // the class on reading.
        json.put("exception-type", exceptionType);
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        exceptionType = json.optInt("exception-type", -1);
    }
}
