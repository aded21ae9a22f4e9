/*
 * A chain task that tells a component that the value under dependedKey, which it depends on, has
 * changed. It passes the component's own key and null as the third argument, then finishes through
 * the base doTask. Instances are made only through newInstance.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

/**
 * 控件依赖计算
 */
class CalComponentDependencyTask extends ChainTask {

	private final IComponent comp;
	private final String dependedKey;

	private CalComponentDependencyTask(IChainTaskQueue chainTaskQueue, IComponent comp, String dependedKey) {
		super(chainTaskQueue);

		this.comp = comp;
		this.dependedKey = dependedKey;
	}

	static CalComponentDependencyTask newInstance(IChainTaskQueue chainTaskQueue, IComponent comp, String dependedKey) {
		return new CalComponentDependencyTask(chainTaskQueue, comp, dependedKey);
	}

	@Override
	public IDelayDo doTask() throws Exception {
		comp.dependedValueChange(comp.getKey(), dependedKey, null);

		return super.doTask();
	}
}
