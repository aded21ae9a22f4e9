package com.vellelia.yeslibrary.app;

import android.app.Application;

/**
 * Plugin with two hooks that receive the Application: one for application onCreate and one for a
 * service.
 */
public interface IPlugin {
    void initInApplicationOnCreate(Application context);

    /**
     * 在服务中初始化
     *
     * @param context context
     */
    boolean initInService(Application context);
}
