/*
 * Registers FilePreViewActivity as the app's file preview screen by storing its class in
 * AppInterface.filePreviewClass during initInService; the application-level init does nothing.
 */
package com.vellelia.yeslibrary.filepreviewimpl;

import android.app.Application;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.IPlugin;

public class FilePreviewPlugin implements IPlugin{
    @Override
    public void initInApplicationOnCreate(Application context) {

    }

    @Override
    public boolean initInService(Application context) {
        AppInterface.filePreviewClass = FilePreViewActivity.class;
        return false;
    }
}
