/*
 * Abstract base meta object for background tasks, adding nothing of its own.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public abstract class BaseMetaBackgroundTask extends AbstractMetaObject {

}
