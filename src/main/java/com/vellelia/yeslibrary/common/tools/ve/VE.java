/*
 * Holds a meta factory and an Env. clone builds a new VE that shares the same factory reference
 * and replaces the fresh Env from the constructor with the result of Env.clone().
 */
package com.vellelia.yeslibrary.common.tools.ve;

import com.vellelia.yeslibrary.common.struct.env.Env;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

public class VE {

	protected IMetaFactory metaFactory = null;
	protected Env env = null;

	public VE(IMetaFactory metaFactory) {
		this.metaFactory = metaFactory;
		this.env = new Env();
	}

	public Env getEnv() {
		return env;
	}

	public void setEnv(Env env) {
		this.env = env;
	}

	public IMetaFactory getMetaFactory() {
		return this.metaFactory;
	}

	public void setMetaFactory(IMetaFactory metaFactory) {
		this.metaFactory = metaFactory;
	}

	@Override
	public VE clone() {
		VE ve = new VE(this.metaFactory);
		ve.env = this.env.clone();
		return ve;
	}
}
