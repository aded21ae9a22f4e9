package com.vellelia.yeslibrary.meta.bpm.process;

import com.vellelia.yeslibrary.meta.solution.MetaProject;

/**
 * What the scan learns of a process definition file without loading it: key, version, caption and
 * resource. The definition itself is loaded on first request and kept here.
 */
public class ProcessDefinitionProfile {
	private String key = "";
	private int version = 1;
	private String caption = "";
	private String resource = null;
	private MetaProject project = null;
	private MetaProcess defination = null;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public MetaProject getProject() {
		return project;
	}

	public void setProject(MetaProject project) {
		this.project = project;
	}

	public MetaProcess getDefination() {
		return defination;
	}

	public void setDefination(MetaProcess defination) {
		this.defination = defination;
	}

	/**
	 * The key under which MetaBPM holds this profile, for example "Leave_V3".
	 */
	public String getProfileKey() {
		return key + "_V" + version;
	}
}
