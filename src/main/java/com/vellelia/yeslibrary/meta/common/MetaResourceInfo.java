/*
 * Holds the single string constant RESOURCE_FOLD, set to Resource.
 */
package com.vellelia.yeslibrary.meta.common;

public class MetaResourceInfo {
    public static final String RESOURCE_FOLD = "Resource";
}
