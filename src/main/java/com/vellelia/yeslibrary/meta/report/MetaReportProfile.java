/*
 * Keeps the scanned details of a report under its key, together with its resource, its project
 * and, once stored, the report itself. clone copies the scanned values and shares the same
 * resource and project, but leaves report out, so a copy starts with report null. It has no tag
 * name and builds no children from tags.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import java.util.LinkedList;

/**
 * What the scan learns of a report file; the report is loaded on first request and kept here.
 */
public class MetaReportProfile extends KeyPairMetaObject {
	private String key = "";
	private String caption = "";
	private String formKey = "";
	private String group = "";
	/**
	 * Read and written through isDefault and setDefault.
	 */
	private boolean defaultReport = false;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public boolean isDefault() {
		return defaultReport;
	}

	public void setDefault(boolean defaultReport) {
		this.defaultReport = defaultReport;
	}

	@Override
	public MetaReportProfile newInstance() {
		return new MetaReportProfile();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaReportProfile clone() {
		MetaReportProfile newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setFormKey(formKey);
		newObject.setGroup(group);
		newObject.setDefault(defaultReport);
		// Resource and project are handed to the copy as the same references, not cloned.
		newObject.setResource(resource);
		newObject.setProject(project);
		return newObject;
	}

	private String resource = null;
	private IMetaProject project = null;
	/**
	 * Null until setReport is called; clone does not carry it over.
	 */
	private MetaReport report = null;

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public IMetaProject getProject() {
		return project;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public MetaReport getReport() {
		return report;
	}

	public void setReport(MetaReport report) {
		this.report = report;
	}

	@Override
	public String getTagName() {
		// Returns null instead of a tag, as do MetaReportList and MetaReportSubList, which hold
		// profiles.
		return null;
	}
}
