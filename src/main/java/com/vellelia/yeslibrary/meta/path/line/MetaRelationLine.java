/*
 * Empty abstract base that the relation item and check nodes extend.
 */
package com.vellelia.yeslibrary.meta.path.line;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public abstract class MetaRelationLine extends AbstractMetaObject {
	
}
