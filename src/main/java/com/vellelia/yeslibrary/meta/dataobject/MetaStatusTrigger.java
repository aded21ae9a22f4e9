/*
 * A script definition tagged StatusTrigger that adds a status key string, starting empty, to the
 * MetaBaseScript base.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaStatusTrigger extends MetaBaseScript {
    private String statusKey = "";
    public static final String TAG_NAME = "StatusTrigger";

    public MetaStatusTrigger() {
        super(TAG_NAME);
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    public String getStatusKey() {
        return this.statusKey;
    }

    @Override
    public MetaStatusTrigger clone() {
        // Relies on super.clone returning a MetaStatusTrigger, then copies statusKey, which only
        // this class declares.
        MetaStatusTrigger newObject = (MetaStatusTrigger) super.clone();
        newObject.setStatusKey(this.statusKey);
        return newObject;
    }

    @Override
    public MetaStatusTrigger newInstance() {
        return new MetaStatusTrigger();
    }

}
