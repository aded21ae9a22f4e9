/*
 * Applies one event type to every row cell of a list component. The constructor finds the list
 * through idLookup from the cell's data parent and keeps the cell key. doTask fetches the cell at
 * each row index and hands it, with the same queue, form and userData, to
 * DefaultValueEventProcess.pushEventTaskByType.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

public class CalComponentEventWithRowTask extends ChainTask {

	private final IListComponent listComponent;
	private final String cellKey;
	private final String userData;
	private final IForm form;
	private final int eventType;

	CalComponentEventWithRowTask(int eventType, IChainTaskQueue chainTaskQueue, IDLookup idLookup,
			ComponentMetaData cellKey, IForm form, String userData) {
		super(chainTaskQueue);

		// The list is looked up once, at construction, and the cast requires find to return an
		// IListComponent.
		listComponent = (IListComponent) idLookup.find(cellKey.getDataParent(), null);
		this.cellKey = cellKey.getKey();
		this.eventType = eventType;
		this.userData = userData;
		this.form = form;
	}

	@Override
	public IDelayDo doTask() throws Exception {
		// The size is read once, so rows added during the loop are not visited, and an empty list
		// pushes nothing.
		int len = listComponent.size();

		for (int i = 0; i < len; i++) {
			IComponent cell = listComponent.getCellComponent(i, cellKey);

			DefaultValueEventProcess.pushEventTaskByType(this.eventType, this.getChainTaskQueue(), cell, form, userData);
		}
		return null;
	}

}
