package com.vellelia.yeslibrary.meta.form.component.control.gantt;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaParas;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

/**
 * Gantt control settings whose only own child is a parameter set. The constructor creates an empty
 * MetaParas, so paras is non-null unless setParas(null) is called. A Paras tag replaces that set
 * with a new one, and clone gives the copy its own clone of it.
 */
public class MetaGantt extends MetaComponent {
	public static final String TAG_NAME = "Gantt";
	@Override
	public int getControlType() {
		return ControlType.GANTT;
	}
	
	private MetaParas paras = null;
	
	public MetaGantt() {
		this.paras = new MetaParas();
	}
	
	public MetaParas getParas() {
		return paras;
	}

	public void setParas(MetaParas paras) {
		this.paras = paras;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		addAll(list, new Object[]{paras});
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaGantt newInstance() {
		return new MetaGantt();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Only the Paras tag is handled here; any other tag returns null and is not passed on to
		// MetaComponent.
		if ("Paras".equals(tagName)) {
			this.paras = new MetaParas();
			resultMetaObject = this.paras;
		} 
		return resultMetaObject;
	}
	
	@Override
	public MetaGantt clone() {
		MetaGantt newObject = (MetaGantt)super.clone();
		newObject.setParas(this.paras == null ? null : this.paras.clone());
		return newObject;
	}
}
