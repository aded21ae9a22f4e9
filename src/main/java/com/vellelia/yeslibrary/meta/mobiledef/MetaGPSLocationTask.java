/*
 * Holds the settings of a GPS location background task, a receive service name and a loop time,
 * behind plain accessors. It accepts no child elements, and clone copies just these two fields
 * into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Task naming a receive service and a loop time. They default to an empty string and 5.
 */
public class MetaGPSLocationTask extends BaseMetaBackgroundTask {
    private String receiveService = "";
    private int loopTime = 5;

    public static final String TAG_NAME = "GPSLocationTask";

    public String getReceiveService() {
        return receiveService;
    }

    public void setReceiveService(String receiveService) {
        this.receiveService = receiveService;
    }

    public int getLoopTime() {
        return loopTime;
    }

    /**
     * No range check is made, so zero or negative values are stored as given.
     */
    public void setLoopTime(int loopTime) {
        this.loopTime = loopTime;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> l) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object domElement, String tagName, Object flag, int runType) throws MetaException {
        // Returns null for every tag, so nested elements create no child objects.
        return null;
    }

    @Override
    public AbstractMetaObject clone() {
        // Builds a new object instead of calling super.clone, so any state kept by
        // BaseMetaBackgroundTask keeps its new-instance values in the copy.
        MetaGPSLocationTask meta = new MetaGPSLocationTask();
        meta.setReceiveService(this.receiveService);
        meta.setLoopTime(this.loopTime);
        return meta;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaGPSLocationTask();
    }

}
