/*
 * Reuses all of MetaProjectFold's behaviour and only reports a different element tag,
 * "ItemCollection".
 */
package com.vellelia.yeslibrary.meta.solution;

public class MetaProjectItemCollection extends MetaProjectFold {
    public static final String TAG_NAME = "ItemCollection";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
