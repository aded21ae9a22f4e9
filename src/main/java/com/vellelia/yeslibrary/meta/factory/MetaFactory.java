/*
 * Static holder for the global IMetaFactory: setGlobalInstance replaces it, and getGlobalInstance
 * returns it, or null until it is first set.
 */
package com.vellelia.yeslibrary.meta.factory;

public class MetaFactory {
    private static IMetaFactory INSTANCE = null;

    public static IMetaFactory getGlobalInstance() {
        return INSTANCE;
    }

    public static void setGlobalInstance(IMetaFactory INSTANCE) {
        MetaFactory.INSTANCE = INSTANCE;
    }
}
