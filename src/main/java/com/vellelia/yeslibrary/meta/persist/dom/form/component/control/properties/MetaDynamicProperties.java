package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Settings of a dynamic cell type: the formula that picks the cell type key at run time and the
 * fields it depends on. It lives beside its action because the dynamic cell loader imports it from
 * here.
 */
public class MetaDynamicProperties extends AbstractMetaObject {

	private String typeFormula = "";
	private String typeDependency = "";

	public String getTypeFormula() {
		return this.typeFormula;
	}

	public void setTypeFormula(String typeFormula) {
		this.typeFormula = typeFormula;
	}

	public String getTypeDependency() {
		return this.typeDependency;
	}

	public void setTypeDependency(String typeDependency) {
		this.typeDependency = typeDependency;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaDynamicProperties clone() {
		MetaDynamicProperties newObject = this.newInstance();
		newObject.setTypeFormula(this.typeFormula);
		newObject.setTypeDependency(this.typeDependency);
		return newObject;
	}

	@Override
	public MetaDynamicProperties newInstance() {
		return new MetaDynamicProperties();
	}
}
