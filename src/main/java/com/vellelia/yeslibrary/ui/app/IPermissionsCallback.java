/*
 * Receives permission results in a posted main-thread message after being removed from the map.
 */
package com.vellelia.yeslibrary.ui.app;

import androidx.annotation.NonNull;

public interface IPermissionsCallback {
    void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults);
}
