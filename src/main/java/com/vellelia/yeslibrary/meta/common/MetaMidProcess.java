package com.vellelia.yeslibrary.meta.common;

/**
 * One step of a middle-tier process flow: a script under a "MidProcess" element.
 */
public class MetaMidProcess extends MetaBaseScript {

	public static final String TAG_NAME = "MidProcess";

	public MetaMidProcess() {
		super(TAG_NAME);
	}

	@Override
	public MetaMidProcess newInstance() {
		return new MetaMidProcess();
	}
}
