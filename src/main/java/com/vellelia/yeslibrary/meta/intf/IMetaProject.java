/*
 * Exposes a project's platform code, key and data path.
 */
package com.vellelia.yeslibrary.meta.intf;

public interface IMetaProject {
    int getPlatform();

    String getKey();

    String getDataPath();
}
