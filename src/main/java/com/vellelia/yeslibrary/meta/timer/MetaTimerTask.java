/*
 * Models a timer task as read from metadata: an optional moment, optional work days, and an
 * ordered list of actions. createChildMetaObject picks what to build from the element's tag,
 * ignoring case. It stores the moment and work day in single fields, appends each recognised
 * action to the list, and pre-processes each new child before returning it. getChildMetaObjects
 * reports the moment and work day, then the actions in order, and clone deep-copies all of them.
 */
package com.vellelia.yeslibrary.meta.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.timer.action.MetaAbstractAction;
import com.vellelia.yeslibrary.meta.timer.action.TimerMidFormula;
import com.vellelia.yeslibrary.meta.timer.action.TimerSeDevClass;
import com.vellelia.yeslibrary.meta.timer.action.TimerWorkitemCommit;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A timer task: when it fires (moment and work days) and the actions it runs, in order.
 */
public class MetaTimerTask extends AbstractMetaObject {
	public static final String TAG_NAME = "TimerTask";

	/**
	 * Null until a Moment element is read or setMoment is called; the same holds for workDay.
	 */
	private Moment moment = null;
	private WorkDay workDay = null;

	public Moment getMoment() {
		return moment;
	}

	public void setMoment(Moment moment) {
		this.moment = moment;
	}

	public WorkDay getWorkDay() {
		return workDay;
	}

	public void setWorkDay(WorkDay workDay) {
		this.workDay = workDay;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaTimerTask newInstance() {
		return new MetaTimerTask();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The moment and work day come first, then every action in list order.
		addAll2(list, moment, workDay);
		list.addAll(actions);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Tags are compared ignoring case, so moment or MOMENT also match. A repeated Moment or
		// WorkDay element replaces the earlier one.
		if (tagName.equalsIgnoreCase(Moment.TAG_NAME)) {
			moment = new Moment();
			child = moment;
		} else if (tagName.equalsIgnoreCase(WorkDay.TAG_NAME)) {
			workDay = new WorkDay();
			child = workDay;
		} else {
			// Each matching action tag appends a new action, so repeated action elements all run,
			// in document order.
			MetaAbstractAction action = null;
			if (tagName.equalsIgnoreCase(TimerWorkitemCommit.TAG_NAME)) {
				action = new TimerWorkitemCommit();
			} else if (tagName.equalsIgnoreCase(TimerMidFormula.TAG_NAME)) {
				action = new TimerMidFormula();
			} else if (tagName.equalsIgnoreCase(TimerSeDevClass.TAG_NAME)) {
				action = new TimerSeDevClass();
			}
			// For an unknown tag, action stays null, so nothing is added and null is returned.
			if (action != null) {
				actions.add(action);
			}
			child = action;
		}
		// Pre-processing runs for every built child, including moment and work day, after the
		// child is stored.
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public MetaTimerTask clone() {
		// newInstance gives a task with an empty action list, which the loop below then fills.
		MetaTimerTask newObject = newInstance();
		newObject.setMoment(moment == null ? null : moment.clone());
		newObject.setWorkDay(workDay == null ? null : workDay.clone());
		for (MetaAbstractAction action : actions) {
			// Each action is cloned, so the two tasks never share an action object. The cast
			// narrows the base clone's result back to MetaAbstractAction.
			newObject.getActions().add((MetaAbstractAction) action.clone());
		}
		return newObject;
	}

	/**
	 * Declared after the methods but created with the object, so it is never null. getActions
	 * hands out this live list, not a copy.
	 */
	private final ArrayList<MetaAbstractAction> actions = new ArrayList<MetaAbstractAction>();

	public ArrayList<MetaAbstractAction> getActions() {
		return actions;
	}
}
