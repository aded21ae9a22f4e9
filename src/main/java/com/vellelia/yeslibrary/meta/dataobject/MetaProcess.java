/*
 * A script definition tagged Process that adds a free-text description to the MetaBaseScript base
 * and reports in every case that it needs pre-loading.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaProcess extends MetaBaseScript {
	public static final String TAG_NAME = "Process";
	private String description = "";

	public MetaProcess() {
		super(TAG_NAME);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	@Override
	public MetaProcess newInstance() {
		return new MetaProcess();
	}

	@Override
	public MetaProcess clone() {
		// The cast assumes super.clone returns a MetaProcess. The description is declared only in
		// this class, so it is copied here.
		MetaProcess newProcess = (MetaProcess) super.clone();
		newProcess.setDescription(this.description);
		return newProcess;
	}

	@Override
	public boolean needPreLoad() {
		return true;
	}

}
