/*
 * Evaluates a parsed script tree with an explicit cursor instead of recursion, so evaluation can
 * stop at an asynchronous call or a delayed assignment and later continue from the same node. An
 * entry method places the cursor on the first node that needs work, found by findLeafRule, and
 * calls run. run hands the current node to the runRule method for its rule index; each step stores
 * a value on its node and moves the cursor into a child (entering) or back to its parent
 * (returning). When a step reports a pause, run stops with the pending work in delayDo; resume
 * writes the awaited result into the paused node and continues, and terminate abandons the walk.
 * Variables are read from and written to the heap of the scope held in paras, while unknown names,
 * object assignments, loops, macros and object calls are handed to the evaluation environment.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IExecutorHook;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.parser.base.IFuncImplMap;
import com.vellelia.yeslibrary.parser.base.IObjectLoop;
import com.vellelia.yeslibrary.parser.exception.ParserException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class AsyncEvaluator<EC extends IEvalContext> implements IExecutor {
	private static final int D_Enter = 0;
	private static final int D_Reverse = 1;
	/**
	 * Direction codes. D_Break is set only by the break step of rule 33, which points the cursor
	 * at the nearest rule-30 ancestor, and only runRule30 checks for it.
	 */
	private static final int D_Break = 2;
	/**
	 * Tree being walked. Its root's value is what run returns and what the listener receives on
	 * completion, and the return step of rule 32 writes there when no frame root exists.
	 */
	private SyntaxTree syntaxTree = null;
	/**
	 * Name-to-implementation table used for plain calls, and for object-qualified calls when the
	 * environment offers no implementation.
	 */
	private IFuncImplMap functionImplMap = null;
	/**
	 * Holds the environment, the scope whose heap stores variables, and an optional frame root
	 * used by the return step. runFunction replaces it with its parent when a call node's name
	 * child reports back.
	 */
	private EvalParas<EC> paras = null;
	/**
	 * Told of success when the cursor runs off the tree and of failure by terminate; with no
	 * listener, terminate only logs the exception.
	 */
	private IAsyncListener listener = null;
	/**
	 * Context handed to every step; each entry method sets it and terminate clears it.
	 */
	private EC cacheContext = null;

	/**
	 * The node the cursor left last. run passes it to each step as child, and the step uses its
	 * index in the parent to tell which child just finished. Steps that skip a child assign the
	 * skipped child here directly, together with pos, so the parent acts as if that child had
	 * returned.
	 */
	private Item lastPos = null;
	/**
	 * Current node; null means the walk has finished, which is what isFinish reports and what
	 * makes run notify the listener.
	 */
	private Item pos = null;
	// D_Enter: descending into a node, D_Reverse: returning from a child, D_Break: leaving a loop
	private int direction = -1;

	/**
	 * Call node waiting on an asynchronous function; resume stores the delivered result on it.
	 * resume does not clear it, only terminate does.
	 */
	private Item asyncItem = null;
	/**
	 * Pending work from the step that paused: either an AsyncFunDo built by runFunction or the
	 * object the environment returned for an assignment. run clears it first so a stale one is
	 * never executed or returned.
	 */
	private IDelayDo delayDo = null;
	/**
	 * Iterator fetched by the most recent for-each step; the per-node copy kept in loops is the
	 * one advanced after each body return.
	 */
	private IObjectLoop loop = null;
	/**
	 * Iterators of active for-each nodes, keyed by node, so nested loops each keep their own
	 * position while their bodies run; an entry is removed when its loop runs out.
	 */
	private Map<Item, IObjectLoop> loops = new HashMap<Item, IObjectLoop>();
	/**
	 * Checked after each synchronous call and synchronous environment assignment: if it asks for a
	 * break, the step moves to the parent and run pauses. While it still asks, resume hands the
	 * result to it instead of continuing.
	 */
	private IExecutorHook hook = null;
	private IEvalEnv evalEnv = null;
	private String script = null;
	/**
	 * Counter shared by all instances; each constructor increments it and keeps the new value in
	 * oid, so the first instance gets 1, the second 2, and so on.
	 */
	private static int seed = 0;
	private int oid = -1;
	/**
	 * Set when a call pauses the walk for a macro; nothing in this class sets it back to false.
	 */
	private boolean isMacroDelayDo = false;

	public boolean isMacroDelayDo() {
		return isMacroDelayDo;
	}

	public void setMacroDelayDo(boolean macroDelayDo) {
		this.isMacroDelayDo = macroDelayDo;
	}

	@SuppressWarnings("unchecked")
	public AsyncEvaluator(IFuncImplMap functionImplMap, IEvalEnv<EC> evalEnv, SyntaxTree syntaxTree, EvalScope scope) {
		this.evalEnv = evalEnv;
		this.functionImplMap = functionImplMap;
		this.syntaxTree = syntaxTree;
		// Each evaluator gets its own parameter holder, so declarations add variables to the heap
		// of the scope passed in here.
		this.paras = new EvalParas<EC>();
		this.paras.setEnv(evalEnv);
		this.paras.setScope(scope);
		this.oid = ++seed;
	}

	/**
	 * Stored only; none of the evaluation steps read it.
	 */
	public void setScript(String script) {
		this.script = script;
	}

	public void setListener(IAsyncListener listener) {
		this.listener = listener;
	}

	public IAsyncListener getListener() {
		return this.listener;
	}

	/**
	 * Replaces the context used by later steps, including those run by resume.
	 */
	public void setEvalContext(EC context) {
		this.cacheContext = context;
	}

	public void setHook(IExecutorHook hook) {
		this.hook = hook;
	}

	/**
	 * This executor never asks its callers to break; a synchronous pause comes only from the
	 * hook's answer.
	 */
	public boolean needBreak() {
		return false;
	}

	/**
	 * Runs with delay false: if the walk pauses with pending work, run executes it at once. The
	 * returned root value may still be incomplete when the walk has not finished.
	 */
	public Object execWithContext(EC cxt) throws Exception {
		this.cacheContext = cxt;
		Object result = null;
		this.lastPos = null;
		this.pos = this.findLeafRule();
		this.direction = D_Enter;
		result = this.run(false, false);
		return result;
	}

	/**
	 * Starts like execWithContext, but pending work is returned instead of executed, leaving it to
	 * the caller. null comes back when the walk finished or paused without pending work.
	 */
	public IDelayDo execWithContextEx(EC cxt) throws Exception {
		this.cacheContext = cxt;
		this.lastPos = null;
		this.pos = this.findLeafRule();
		this.direction = D_Enter;
		this.run(true, false);
		return this.delayDo;

	}

	/**
	 * Only positions the cursor at the first node needing work; the context is supplied afterwards
	 * through runWithContext.
	 */
	public void prepare(IEvalContext context) {
		this.lastPos = null;
		this.pos = this.findLeafRule();
		this.direction = D_Enter;
	}

	@SuppressWarnings("unchecked")
	public IDelayDo runWithContext(IEvalContext context) throws Exception {
		this.cacheContext = (EC) context;
		this.run(true, false);
		return this.delayDo;
	}

	public boolean isFinish() {
		return this.pos == null;
	}

	protected Object run(boolean delay, boolean resumeRun) throws Exception {
		this.delayDo = null;
		// Each pass runs one step of the current node; a step returns true only to pause the walk.
		while (this.pos != null) {
			boolean async = false;
			Rule rule = pos.getRule();
			int ruleIndex = -1;
			if (rule != null) {
				ruleIndex = rule.getIndex();
				// Steps receive the cursor, direction and previous node. They read the direction
				// field itself, which holds the same value as the argument.
				switch (ruleIndex) {
				case 0:
					async = this.runRule0(cacheContext, pos, direction, lastPos);
					break;
				case 1:
					async = this.runRule1(cacheContext, pos, direction, lastPos);
					break;
				case 2:
					async = this.runRule2(cacheContext, pos, direction, lastPos);
					break;
				case 3:
					async = this.runRule3(cacheContext, pos, direction, lastPos);
					break;
				case 4:
					async = this.runRule4(cacheContext, pos, direction, lastPos);
					break;
				case 5:
					async = this.runRule5(cacheContext, pos, direction, lastPos);
					break;
				case 6:
					async = this.runRule6(cacheContext, pos, direction, lastPos);
					break;
				case 7:
					async = this.runRule7(cacheContext, pos, direction, lastPos);
					break;
				case 8:
					async = this.runRule8(cacheContext, pos, direction, lastPos);
					break;
				case 9:
					async = this.runRule9(cacheContext, pos, direction, lastPos);
					break;
				case 10:
					async = this.runRule10(cacheContext, pos, direction, lastPos);
					break;
				case 11:
					async = this.runRule11(cacheContext, pos, direction, lastPos);
					break;
				case 12:
					async = this.runRule12(cacheContext, pos, direction, lastPos);
					break;
				case 13:
					async = this.runRule13(cacheContext, pos, direction, lastPos);
					break;
				case 14:
					async = this.runRule14(cacheContext, pos, direction, lastPos);
					break;
				case 15:
					async = this.runRule15(cacheContext, pos, direction, lastPos);
					break;
				case 16:
					async = this.runRule16(cacheContext, pos, direction, lastPos);
					break;
				case 17:
					async = this.runRule17(cacheContext, pos, direction, lastPos);
					break;
				case 18:
					async = this.runRule18(cacheContext, pos, direction, lastPos);
					break;
				case 19:
					async = this.runRule19(cacheContext, pos, direction, lastPos);
					break;
				case 20:
					async = this.runRule20(cacheContext, pos, direction, lastPos);
					break;
				case 21:
					async = this.runRule21(cacheContext, pos, direction, lastPos);
					break;
				case 22:
					async = this.runRule22(cacheContext, pos, direction, lastPos);
					break;
				case 23:
					async = this.runRule23(cacheContext, pos, direction, lastPos);
					break;
				case 24:
					async = this.runRule24(cacheContext, pos, direction, lastPos);
					break;
				case 25:
					async = this.runRule25(cacheContext, pos, direction, lastPos);
					break;
				case 26:
					async = this.runRule26(cacheContext, pos, direction, lastPos);
					break;
				case 27:
					async = this.runRule27(cacheContext, pos, direction, lastPos);
					break;
				case 28:
					async = this.runRule28(cacheContext, pos, direction, lastPos);
					break;
				case 29:
					async = this.runRule29(cacheContext, pos, direction, lastPos);
					break;
				case 30:
					async = this.runRule30(cacheContext, pos, direction, lastPos);
					break;
				case 31:
					async = this.runRule31(cacheContext, pos, direction, lastPos);
					break;
				case 32:
					async = this.runRule32(cacheContext, pos, direction, lastPos);
					break;
				case 33:
					async = this.runRule33(cacheContext, pos, direction, lastPos);
					break;
				case 34:
					async = this.runRule34(cacheContext, pos, direction, lastPos);
					break;
				case 35:
					async = this.runRule35(cacheContext, pos, direction, lastPos);
					break;
				case 36:
					async = this.runRule36(cacheContext, pos, direction, lastPos);
					break;
				case 37:
					async = this.runRule37(cacheContext, pos, direction, lastPos);
					break;
				case 38:
					async = this.runRule38(cacheContext, pos, direction, lastPos);
					break;
				case 39:
					async = this.runRule39(cacheContext, pos, direction, lastPos);
					break;
				}
			} else {
				// A node with no rule ends the walk at once.
				this.pos = null;
				this.direction = D_Reverse;
			}
			if (async) {
				break;
			}

		}

		// Read even when paused, so callers of a paused run may receive a partial or null root
		// value.
		Object value = this.syntaxTree.getRoot().getValue();
		// Finished: the listener also learns whether this completion came through resume.
		if (this.pos == null) {
			if (this.listener != null) {
				this.listener.successed(resumeRun, value);
			}
		} else {
			// Paused with pending work: a synchronous run executes it now, and a delayed run
			// leaves it in delayDo for the caller.
			if (this.delayDo != null) {
				if (!delay) {
					this.delayDo.doImpl();
				}
			} else {
				// Paused without pending work during a resume, as after a hook break or a macro
				// call: the hook, when present, is resumed with null.
				if (resumeRun) {
					if (this.hook != null) {
						this.hook.resume(null);
					}
				}
			}
		}

		return value;
	}

	/**
	 * Every normal move goes through here so that lastPos names the node just left; on a return,
	 * that is the child the parent step inspects.
	 */
	private void setPos(Item pos) {
		this.lastPos = this.pos;
		this.pos = pos;
	}

	/**
	 * Starting node of a fresh walk, searched from the tree root.
	 */
	private Item findLeafRule() {
		return findLeafRule(this.syntaxTree.getRoot());
	}

	/**
	 * Descends through the first child evaluated in order and returns the node where work begins,
	 * or null when a subtree has nothing to evaluate, as with rules 20 to 24, 29, 37 and 38.
	 * Parents whose first child gives null try their next evaluated child. Literal, identifier,
	 * call, break and rule-35 nodes return themselves, and an index outside 0 to 39 also gives
	 * null. A null start leaves run with nothing to do, so it reports success at once.
	 */
	private Item findLeafRule(Item factor) {
		Item result = null;
		Rule rule = factor.getRule();
		int ruleIndex = rule != null ? rule.getIndex() : -1;
		switch (ruleIndex) {
		case 0:
			result = this.findLeafRule0(factor);
			break;
		case 1:
			result = this.findLeafRule1(factor);
			break;
		case 2:
			result = this.findLeafRule2(factor);
			break;
		case 3:
			result = this.findLeafRule3(factor);
			break;
		case 4:
			result = this.findLeafRule4(factor);
			break;
		case 5:
			result = this.findLeafRule5(factor);
			break;
		case 6:
			result = this.findLeafRule6(factor);
			break;
		case 7:
			result = this.findLeafRule7(factor);
			break;
		case 8:
			result = this.findLeafRule8(factor);
			break;
		case 9:
			result = this.findLeafRule9(factor);
			break;
		case 10:
			result = this.findLeafRule10(factor);
			break;
		case 11:
			result = this.findLeafRule11(factor);
			break;
		case 12:
			result = this.findLeafRule12(factor);
			break;
		case 13:
			result = this.findLeafRule13(factor);
			break;
		case 14:
			result = this.findLeafRule14(factor);
			break;
		case 15:
			result = this.findLeafRule15(factor);
			break;
		case 16:
			result = this.findLeafRule16(factor);
			break;
		case 17:
			result = this.findLeafRule17(factor);
			break;
		case 18:
			result = this.findLeafRule18(factor);
			break;
		case 19:
			result = this.findLeafRule19(factor);
			break;
		case 20:
			result = this.findLeafRule20(factor);
			break;
		case 21:
			result = this.findLeafRule21(factor);
			break;
		case 22:
			result = this.findLeafRule22(factor);
			break;
		case 23:
			result = this.findLeafRule23(factor);
			break;
		case 24:
			result = this.findLeafRule24(factor);
			break;
		case 25:
			result = this.findLeafRule25(factor);
			break;
		case 26:
			result = this.findLeafRule26(factor);
			break;
		case 27:
			result = this.findLeafRule27(factor);
			break;
		case 28:
			result = this.findLeafRule28(factor);
			break;
		case 29:
			result = this.findLeafRule29(factor);
			break;
		case 30:
			result = this.findLeafRule30(factor);
			break;
		case 31:
			result = this.findLeafRule31(factor);
			break;
		case 32:
			result = this.findLeafRule32(factor);
			break;
		case 33:
			result = this.findLeafRule33(factor);
			break;
		case 34:
			result = this.findLeafRule34(factor);
			break;
		case 35:
			result = this.findLeafRule35(factor);
			break;
		case 36:
			result = this.findLeafRule36(factor);
			break;
		case 37:
			result = this.findLeafRule37(factor);
			break;
		case 38:
			result = this.findLeafRule38(factor);
			break;
		case 39:
			result = this.findLeafRule39(factor);
			break;
		}
		return result;

	}

	private Item findLeafRule0(Item factor) {
		return this.findLeafRule(factor.getFactor(0));
	}

	/**
	 * Passes its only child through: it enters child 0, then copies that child's value up.
	 */
	protected boolean runRule0(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			Item E = factor.getFactor(0);
			factor.setValue(E.getValue());
			setPos(factor.getParent());
			direction = D_Reverse;
		}
		return false;
	}

	private Item findLeafRule1(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Expression list whose expressions sit at even indices with separators between them. The part
	 * count is the expression count, computed once: 5 children give (5+1)/2 = 3 expressions, the
	 * last at index (3-1)*2 = 4. The node ends with the value of the last expression.
	 */
	protected boolean runRule1(EC cxt, Item factor, int dir, Item child) throws Exception {
		if (!factor.isPrepared()) {
			factor.prepare();
			factor.setPartCount((factor.getChildCount() + 1) / 2);
		}

		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int expLength = factor.getPartCount();
			int lastIndex = (expLength - 1) * 2;
			int index = child.getIndexInParent();
			factor.setValue(child.getValue());
			if (index == lastIndex) {
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				// Expressions sit two apart, so in a five-child list a return from index 2 enters
				// index 4, and the return from 4 ends the list.
				int nextIndex = index + 2;
				setPos(factor.getFactor(nextIndex));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule2(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Binary operator with operands at 0 and 2: a return from 0 enters 2, and a return from 2
	 * combines both. TypeCheck.getCompatibleType picks the category: 1 adds as long, 2
	 * concatenates the string forms, 4 adds as BigDecimal, and any other category stores no value
	 * here.
	 */
	protected boolean runRule2(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					factor.setValue(l1 + l2);
					break;
				case 2:
					String s1 = TypeConvertor.toString(E1.getValue());
					String s2 = TypeConvertor.toString(E2.getValue());
					factor.setValue(s1 + s2);
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					factor.setValue(d1.add(d2));
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				// Only operand 0 returns here, so index + 2 is the right operand.
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule3(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Same operand order as rule 2, but it subtracts, so 7 - 10 gives -3. Only the long and
	 * decimal categories store a result; strings give none.
	 */
	protected boolean runRule3(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					factor.setValue(l1 - l2);
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					factor.setValue(d1.subtract(d2));
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule4(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Multiplies in the long or decimal category. Long products wrap on overflow, as Java long
	 * arithmetic does.
	 */
	protected boolean runRule4(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					factor.setValue(l1 * l2);
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					factor.setValue(d1.multiply(d2));
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule5(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	protected boolean runRule5(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					// Long division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3. A
					// zero divisor throws ArithmeticException.
					factor.setValue(l1 / l2);
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					// Decimal quotients keep ten fractional digits rounded half-down, so 2 / 3
					// gives 0.6666666667 because the discarded part is above one half. A zero
					// divisor throws ArithmeticException.
					factor.setValue(d1.divide(d2, 10, BigDecimal.ROUND_HALF_DOWN));
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule6(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Same two-operand walk, but only the string category yields a value, the concatenation of
	 * both string forms; numeric operands leave no stored value.
	 */
	protected boolean runRule6(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 2:
					String s1 = TypeConvertor.toString(E1.getValue());
					String s2 = TypeConvertor.toString(E2.getValue());
					factor.setValue(s1 + s2);
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule7(Item factor) {
		return this.findLeafRule(factor.getFactor(1));
	}

	/**
	 * Wrapper whose inner expression is child 1; its value is passed up unchanged.
	 */
	protected boolean runRule7(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(1));
			direction = D_Enter;
		} else {
			Item E = factor.getFactor(1);
			factor.setValue(E.getValue());
			setPos(factor.getParent());
			direction = D_Reverse;
		}
		return false;
	}

	private Item findLeafRule8(Item factor) {
		return this.findLeafRule(factor.getFactor(1));
	}

	/**
	 * Stores the negated boolean form of child 1.
	 */
	protected boolean runRule8(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(1));
			direction = D_Enter;
		} else {
			Item E = factor.getFactor(1);
			Boolean value = TypeConvertor.toBoolean(E.getValue());
			factor.setValue(!value);
			setPos(factor.getParent());
			direction = D_Reverse;
		}
		return false;
	}

	private Item findLeafRule9(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Logical or with short-circuit: once the left operand returns true, the node becomes true and
	 * returns without entering the right operand.
	 */
	protected boolean runRule9(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
				Boolean b2 = TypeConvertor.toBoolean(E2.getValue());
				factor.setValue(b1 || b2);
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				// Only the left operand returns into this branch.
				Item E1 = factor.getFactor(0);
				Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
				if (b1) {
					factor.setValue(true);
					setPos(factor.getParent());
					direction = D_Reverse;
				} else {
					setPos(factor.getFactor(index + 2));
					direction = D_Enter;
				}
			}
		}
		return false;
	}

	private Item findLeafRule10(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Logical and: a false left operand gives false at once and skips the right one; otherwise
	 * both boolean forms are combined.
	 */
	protected boolean runRule10(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
				Boolean b2 = TypeConvertor.toBoolean(E2.getValue());
				factor.setValue(b1 && b2);
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				Item E1 = factor.getFactor(0);
				Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
				if (!b1) {
					factor.setValue(false);
					setPos(factor.getParent());
					direction = D_Reverse;
				} else {
					setPos(factor.getFactor(index + 2));
					direction = D_Enter;
				}
			}
		}
		return false;
	}

	private Item findLeafRule11(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Equality, with the category from getCompatibleType4Logic. Longs compare by value and
	 * decimals by compareTo, so 1.0 equals 1.00. Strings compare ignoring case, so "Ab" equals
	 * "aB". Booleans compare by value, and two null dates count as equal.
	 */
	protected boolean runRule11(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType4Logic(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					factor.setValue(l1.equals(l2));
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					factor.setValue(d1.compareTo(d2) == 0);
					break;
				case 2:
					String s1 = TypeConvertor.toString(E1.getValue());
					String s2 = TypeConvertor.toString(E2.getValue());
					factor.setValue(s1.equalsIgnoreCase(s2));
					break;
				case 6:
					Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
					Boolean b2 = TypeConvertor.toBoolean(E2.getValue());
					factor.setValue(b1.equals(b2));
					break;
				case 3:
					Date dt1 = TypeConvertor.toDate(E1.getValue());
					Date dt2 = TypeConvertor.toDate(E2.getValue());
					if (dt1 == null) {
						if (dt2 == null) {
							factor.setValue(true);
						} else {
							factor.setValue(false);
						}
					} else {
						if (dt2 == null) {
							factor.setValue(false);
						} else {
							factor.setValue(dt1.equals(dt2));
						}
					}
					break;
				default:
					// Other categories decide only on nulls: two nulls are equal and one null is
					// unequal, while two non-null values leave no value stored.
					if (E1.getValue() == null && E2.getValue() == null) {
						factor.setValue(true);
					} else if (E1.getValue() == null && E2.getValue() != null) {
						factor.setValue(false);
					} else if (E1.getValue() != null && E2.getValue() == null) {
						factor.setValue(false);
					}
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule12(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Inequality, the negation of rule 11 in each category.
	 */
	protected boolean runRule12(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType4Logic(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					factor.setValue(!l1.equals(l2));
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					factor.setValue(d1.compareTo(d2) != 0);
					break;
				case 2:
					String s1 = TypeConvertor.toString(E1.getValue());
					String s2 = TypeConvertor.toString(E2.getValue());
					factor.setValue(!s1.equalsIgnoreCase(s2));
					break;
				case 6:
					Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
					Boolean b2 = TypeConvertor.toBoolean(E2.getValue());
					factor.setValue(!b1.equals(b2));
					break;
				case 3:
					Date dt1 = TypeConvertor.toDate(E1.getValue());
					Date dt2 = TypeConvertor.toDate(E2.getValue());
					// Null against null gives false and null against a date gives true; a date
					// against null gives true since Date.equals(null) is false.
					factor.setValue(dt1 == null ? dt2 != null : !dt1.equals(dt2));
					break;
				default:
					// Other categories decide only when a side is null: differing references give
					// true, two nulls give false.
					if (E1.getValue() == null || E2.getValue() == null) {
						factor.setValue(E1.getValue() != E2.getValue());
					}
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule13(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Greater-than per category. The BigDecimal, Boolean and Date comparisons return -1, 0 or 1,
	 * so a test for 1 means strictly greater; among booleans, true is greater than false.
	 */
	protected boolean runRule13(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				// When both operands are null the value is false and control returns to the
				// parent.
				if (E1.getValue() == null && E2.getValue() == null) {
					factor.setValue(false);
					factor.setUntouched(false);
					setPos(factor.getParent());
					direction = D_Reverse;
					return false;
				}
				int dataType = TypeCheck.getCompatibleType4Logic(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					factor.setValue(l1 > l2);
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					factor.setValue(d1.compareTo(d2) == 1);
					break;
				case 2:
					String s1 = TypeConvertor.toString(E1.getValue());
					String s2 = TypeConvertor.toString(E2.getValue());
					factor.setValue(s1.compareToIgnoreCase(s2) > 0);
					break;
				case 6:
					Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
					Boolean b2 = TypeConvertor.toBoolean(E2.getValue());
					factor.setValue(b1.compareTo(b2) == 1);
					break;
				case 3:
					// A null first date gives false without conversion.
					if (E1.getValue() == null) {
						factor.setValue(false);
					} else {
						Date dt1 = TypeConvertor.toDate(E1.getValue());
						Date dt2 = TypeConvertor.toDate(E2.getValue());
						factor.setValue(dt1.compareTo(dt2) == 1);
					}
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule14(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Greater-or-equal. Unlike rule 13 there is no both-null shortcut, so for two nulls the
	 * outcome depends on the category TypeCheck returns.
	 */
	protected boolean runRule14(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType4Logic(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					factor.setValue(l1 >= l2);
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					int compareResult = d1.compareTo(d2);
					// A compareTo result of 1 or 0 means greater or equal, so 5.0 >= 5 holds.
					factor.setValue(compareResult == 1 || compareResult == 0);
					break;
				case 2:
					String s1 = TypeConvertor.toString(E1.getValue());
					String s2 = TypeConvertor.toString(E2.getValue());
					compareResult = s1.compareToIgnoreCase(s2);
					factor.setValue(compareResult >= 0);
					break;
				case 6:
					Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
					Boolean b2 = TypeConvertor.toBoolean(E2.getValue());
					compareResult = b1.compareTo(b2);
					factor.setValue(compareResult == 1 || compareResult == 0);
					break;
				case 3:
					Date dt1 = TypeConvertor.toDate(E1.getValue());
					Date dt2 = TypeConvertor.toDate(E2.getValue());
					compareResult = dt1.compareTo(dt2);
					factor.setValue(compareResult == 1 || compareResult == 0);
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule15(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Less-than. A -1 from compareTo means strictly smaller, so false < true holds, and "a" < "B"
	 * holds because strings compare ignoring case.
	 */
	protected boolean runRule15(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType4Logic(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					factor.setValue(l1 < l2);
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					factor.setValue(d1.compareTo(d2) == -1);
					break;
				case 2:
					String s1 = TypeConvertor.toString(E1.getValue());
					String s2 = TypeConvertor.toString(E2.getValue());
					factor.setValue(s1.compareToIgnoreCase(s2) < 0);
					break;
				case 6:
					Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
					Boolean b2 = TypeConvertor.toBoolean(E2.getValue());
					factor.setValue(b1.compareTo(b2) == -1);
					break;
				case 3:
					Date dt1 = TypeConvertor.toDate(E1.getValue());
					Date dt2 = TypeConvertor.toDate(E2.getValue());
					factor.setValue(dt1.compareTo(dt2) == -1);
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule16(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(0));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(2));
		}
		return result;
	}

	/**
	 * Less-or-equal, the mirror of rule 14: a compareTo result of -1 or 0 passes.
	 */
	protected boolean runRule16(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(0));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				int dataType = TypeCheck.getCompatibleType4Logic(E1.getValue(), E2.getValue());
				switch (dataType) {
				case 1:
					Long l1 = TypeConvertor.toLong(E1.getValue());
					Long l2 = TypeConvertor.toLong(E2.getValue());
					factor.setValue(l1 <= l2);
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(E1.getValue());
					BigDecimal d2 = TypeConvertor.toBigDecimal(E2.getValue());
					int compareResult = d1.compareTo(d2);
					factor.setValue(compareResult == -1 || compareResult == 0);
					break;
				case 2:
					String s1 = TypeConvertor.toString(E1.getValue());
					String s2 = TypeConvertor.toString(E2.getValue());
					compareResult = s1.compareToIgnoreCase(s2);
					factor.setValue(compareResult <= 0);
					break;
				case 6:
					Boolean b1 = TypeConvertor.toBoolean(E1.getValue());
					Boolean b2 = TypeConvertor.toBoolean(E2.getValue());
					compareResult = b1.compareTo(b2);
					factor.setValue(compareResult == -1 || compareResult == 0);
					break;
				case 3:
					Date dt1 = TypeConvertor.toDate(E1.getValue());
					Date dt2 = TypeConvertor.toDate(E2.getValue());
					compareResult = dt1.compareTo(dt2);
					factor.setValue(compareResult == -1 || compareResult == 0);
					break;
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				setPos(factor.getFactor(index + 2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule17(Item factor) {
		return factor;
	}

	/**
	 * Literal leaf, entered directly from findLeafRule: it copies its token child's value and
	 * returns in the same step.
	 */
	protected boolean runRule17(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		Item constFactor = factor.getFactor(0);
		factor.setValue(constFactor.getValue());
		setPos(factor.getParent());
		direction = D_Reverse;
		return false;
	}

	private Item findLeafRule18(Item factor) {
		return factor;
	}

	/**
	 * Identifier leaf. The scope heap is checked first by bare id, even when the token carries an
	 * object qualifier. Only when the heap lacks the id does the environment resolve it with the
	 * qualifier.
	 */
	protected boolean runRule18(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		Item idFactor = factor.getFactor(0);
		String object = idFactor.getObj();
		String id = idFactor.getLexValue();
		boolean found = false;
		Object value = null;
		EvalScope scope = paras.getScope();
		IEvalEnv<EC> evalEnv = paras.getEnv();
		Heap heap = scope.getHeap();
		if (heap.containVariable(id)) {
			value = heap.getVariable(id);
			found = true;
		}
		if (!found) {
			value = evalEnv.getValue(cxt, scope, object, id);
		}
		factor.setValue(value);
		setPos(factor.getParent());
		direction = D_Reverse;
		return false;
	}

	/**
	 * Evaluates a call node with the name at 0, arguments at even indices from 2 and postfixCount
	 * extra children at the end. Arguments run left to right, though control functions skip some
	 * of them. Once the last argument returns, the implementation is looked up and called. Returns
	 * true when the call pauses the walk.
	 */
	private boolean runFunction(EC cxt, Item factor, int dir, Item child, int postfixCount) throws Exception {
		if (!factor.isPrepared()) {
			factor.prepare();
			// Six children with arguments at 2 and 4 give (6-0-2)/2 = 2; three children give
			// (3-2)/2 = 0, a call with no arguments.
			int paraLength = (factor.getChildCount() - postfixCount - 2) / 2;
			factor.setPartCount(paraLength);
			Item fun = factor.getFactor(0);
			String name = fun.getLexValue();
			if (fun.isCtrl()) {
				// The control kind is recorded once: 0 for iif, 1 for other control functions, -1
				// for ordinary functions.
				if ("iif".equalsIgnoreCase(name)) {
					factor.setCtrlKind(0);
				} else {
					factor.setCtrlKind(1);
				}
			} else {
				factor.setCtrlKind(-1);
			}
		}
		boolean paraPrepared = false;
		if (direction == D_Enter) {
			// A call with no arguments is dispatched in this same step.
			factor.reset();
			int paraLength = factor.getPartCount();
			if (paraLength > 0) {
				this.setPos(factor.getFactor(2));
				direction = D_Enter;
			} else {
				paraPrepared = true;
			}
		} else {
			int paraLength = factor.getPartCount();
			int ctrlIndex = factor.getCtrlKind();
			int index = child.getIndexInParent();
			// Maps a child index to an argument number: index 2 is argument 0 and index 6 is
			// argument 2; the name child at index 0 gives -1.
			int paraIndex = ((index - 2) / 2);
			// When the name child reports back, its first child's value becomes the call's value,
			// paras returns to its parent frame and the walk goes up.
			if (index == 0) {
				Item fun = factor.getFactor(0);
				Item m = fun.getFactor(0);
				factor.setValue(m.getValue());
				paras = paras.getParent();
				setPos(factor.getParent());
				direction = D_Reverse;
			} else if (paraIndex == paraLength - 1) {
				// The last argument has returned, so the call is made below.
				paraPrepared = true;
			}
			else  {
				// iif takes condition, then-value and else-value at 2, 4 and 6. A true condition
				// enters 4 and skips 6; a false one skips 4 and enters 6. Skipping sets lastPos to
				// the skipped argument and keeps pos here, so the next step acts as if it
				// returned. In iif(false, x, y), index 4 is skipped, paraIndex 1 with a false
				// condition enters 6, and its return, paraIndex 2, triggers the call.
				if(ctrlIndex == 0){
					Item C = factor.getFactor(2);
					boolean controlValue = TypeConvertor.toBoolean(C.getValue());
					if(paraIndex == 0){
						if(controlValue){
							setPos(factor.getFactor(4));
							direction = D_Enter;
						}
						else  {
							lastPos = factor.getFactor(4);
							pos = factor;
							direction = D_Reverse;
						}
					}
					else if(paraIndex == 1){
						if(controlValue){
							lastPos = factor.getFactor(6);
							pos = factor;
							direction = D_Reverse;
						}
						else  {
							setPos(factor.getFactor(6));
							direction = D_Enter;
						}
					}
				}
				else if(ctrlIndex == 1){
					// Other control functions treat arguments as condition/value pairs: a value
					// runs only when the condition before it is true. Once the match state is 1,
					// every remaining argument is skipped.
					int handled = factor.getMatchState();
					if(handled == 1){
						lastPos = factor.getFactor(index + 2);
						pos = factor;
						direction = D_Reverse;
					}
					else {
						// Trace with c1, v1, c2, v2: a false c1 skips v1 at index 4. That faked
						// return has odd paraIndex 1, so c2 at index 6 is entered. A true c2
						// enters v2 at index 8, whose return is paraIndex 3, the last, and
						// triggers the call.
						if(paraIndex % 2 == 0){
							Item C = factor.getFactor(index);
							boolean controlValue = TypeConvertor.toBoolean(C.getValue());
							if(controlValue){
								setPos(factor.getFactor(index + 2));
								direction = D_Enter;
							}
							else  {
								lastPos = factor.getFactor(index + 2);
								pos = factor;
								direction = D_Reverse;
							}
						}
						else  {
							setPos(factor.getFactor(index + 2));
							direction = D_Enter;
						}
					}
				}
				else  {
					// Ordinary functions evaluate every argument in order.
					setPos(factor.getFactor(index + 2));
					direction = D_Enter;
				}
			}
		}
		boolean async = false;
		Boolean syncBreak = false;

		if (paraPrepared) {
			int paraLength = factor.getPartCount();
			// Skipped arguments still pass whatever value their nodes currently hold.
			Object[] arguments = new Object[paraLength];
			for (int i = 0; i < paraLength; i++) {
				Item P = factor.getFactor(2 + i * 2);
				arguments[i] = P.getValue();
			}
			Item fun = factor.getFactor(0);
			String name = fun.getLexValue();
			String object = fun.getObj();
			IFunImpl impl = null;
			IEvalContext newContext = null;
			IEvalEnv<EC> evalEnv = paras.getEnv();
			EvalScope scope = paras.getScope();
			// Qualified call: the environment resolves the object to a context and may supply its
			// own implementation; otherwise the shared table is searched by name.
			if (object != null) {
				newContext = evalEnv.resolveObject(cxt, scope, object);
				impl = evalEnv.evalFuncImpl(cxt, scope, object, name);
				if (impl == null) {
					impl = functionImplMap.getFunctionImpl(name);
				}
			} else {
				impl = functionImplMap.getFunctionImpl(name);
			}
			Object result = null;
			if (impl != null) {
				if (object != null) {
					if (newContext != null) {
						async = impl.checkAsync(name, newContext, arguments);
						factor.setDispatched(true);
						// The cursor stays on this node, so resume later stores the result here
						// and moves on to the parent.
						if (async) {
							this.asyncItem = factor;
							this.delayDo = new AsyncFunDo(impl, name, newContext, arguments, this);
						} else {
							result = impl.eval(name, newContext, arguments, this);
							// A hook break turns a finished synchronous call into a pause after
							// the cursor has moved to the parent.
							if (hook != null && hook.needBreak()) {
								async = true;
								syncBreak = true;
							}
						}
					} else {
						// The object did not resolve to a context, so the environment evaluates
						// the call on the object itself.
						result = evalEnv.evalObject(cxt, object, name, arguments);
					}
				} else {
					async = impl.checkAsync(name, cxt, arguments);
					factor.setDispatched(true);
					if (async) {
						this.asyncItem = factor;
						this.delayDo = new AsyncFunDo(impl, name, cxt, arguments, this);
					} else {
						result = impl.eval(name, cxt, arguments, this);
						if (hook != null && hook.needBreak()) {
							async = true;
							syncBreak = true;
						}
					}
				}
			} else {
				// No implementation found. A macro of that name is looked up in the resolved
				// object context, or else the current one. If one exists, the environment runs it
				// and the walk always pauses.
				IEvalContext macroContext = newContext;
				if (macroContext == null) {
					macroContext = cxt;
				}
				Object macro = ((IEvalEnv) evalEnv).checkMacro(macroContext, name);
				if (macro != null) {
					((IEvalEnv) evalEnv).evalMacro(factor, macroContext, macro, arguments);
					async = true;
					syncBreak = true;
					this.isMacroDelayDo = true;
					// A call node at the top gets a new parent item, so the move to the parent
					// below leaves a non-null cursor and run reports a pause rather than a
					// finished walk.
					if (factor.getParent() == null) {
						factor.setParent(new Item(factor.getRuleFactor()));
					}
				} else {
					if (object == null) {
						// An unknown unqualified name raises parse error code 5 carrying the
						// function name.
						throw (new ParserException(5,
								new ErrorInfo(R.string.UnImpletedFunction, Arrays.asList(new String[] { name }))));
					} else {
						result = evalEnv.evalObject(cxt, object, name, arguments);
					}
				}
			}
			// For a pausing asynchronous call this stores null until resume writes the real
			// result.
			factor.setValue(result);
			if (!async) {
				setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				if (syncBreak) {
					setPos(factor.getParent());
					direction = D_Reverse;
				}
			}
		}
		return async;
	}

	private Item findLeafRule19(Item factor) {
		return factor;
	}

	/**
	 * Call node with no trailing children.
	 */
	protected boolean runRule19(EC cxt, Item factor, int dir, Item child) throws Exception {
		return runFunction(cxt, factor, dir, child, 0);
	}

	private Item findLeafRule20(Item factor) {
		return null;
	}

	/**
	 * Empty node with nothing to evaluate, like rules 21 to 24 and 29. It returns to the parent at
	 * once, and findLeafRule gives null for it, so a walk never starts here.
	 */
	protected boolean runRule20(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
		}
		setPos(factor.getParent());
		direction = D_Reverse;
		return false;
	}

	private Item findLeafRule21(Item factor) {
		return null;
	}

	protected boolean runRule21(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
		}
		setPos(factor.getParent());
		direction = D_Reverse;
		return false;
	}

	private Item findLeafRule22(Item factor) {
		return null;
	}

	protected boolean runRule22(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
		}
		setPos(factor.getParent());
		direction = D_Reverse;
		return false;
	}

	private Item findLeafRule23(Item factor) {
		return null;
	}

	protected boolean runRule23(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
		}
		setPos(factor.getParent());
		direction = D_Reverse;
		return false;
	}

	private Item findLeafRule24(Item factor) {
		return null;
	}

	protected boolean runRule24(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
		}
		setPos(factor.getParent());
		direction = D_Reverse;
		return false;
	}

	private Item findLeafRule25(Item factor) {
		return this.findLeafRule(factor.getFactor(3));
	}

	/**
	 * Declaration: the initializer at 3 runs first, then the name token at 1 goes into the current
	 * heap with that value. Later identifier and assignment steps then find it there.
	 */
	protected boolean runRule25(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(3));
			direction = D_Enter;
		} else {
			Item id = factor.getFactor(1);
			Item E = factor.getFactor(3);
			EvalScope scope = paras.getScope();
			scope.getHeap().addVariable(id.getLexValue(), E.getValue());
			setPos(factor.getParent());
			direction = D_Reverse;
		}
		return false;
	}

	private Item findLeafRule26(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(2));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(5));
		}
		return result;
	}

	/**
	 * Conditional without an alternative: condition at 2, body at 5. A false condition fakes the
	 * body's return, so both paths end in the index-5 branch, which copies the body node's value
	 * up.
	 */
	protected boolean runRule26(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(2));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E = factor.getFactor(2);
				if (TypeConvertor.toBoolean(E.getValue())) {
					setPos(factor.getFactor(5));
					direction = D_Enter;
				} else {
					lastPos = factor.getFactor(5);
					pos = factor;
					direction = D_Reverse;
				}
			} else if (index == 5) {
				setPos(factor.getParent());
				direction = D_Reverse;
				Item SL = factor.getFactor(5);
				factor.setValue(SL.getValue());
			}
		}
		return false;
	}

	private Item findLeafRule27(Item factor) {
		Item result = this.findLeafRule(factor.getFactor(2));
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(5));
		}
		if (result == null) {
			result = this.findLeafRule(factor.getFactor(9));
		}
		return result;
	}

	/**
	 * Two-branch conditional: condition at 2, branches at 5 and 9, with the condition re-read at
	 * each step to pick the path. When true, 5 runs, 9 is skipped by a faked return, and the value
	 * comes from 5. When false, 5 is skipped, 9 runs, and the value comes from 9.
	 */
	protected boolean runRule27(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(2));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E = factor.getFactor(2);
				if (TypeConvertor.toBoolean(E.getValue())) {
					setPos(factor.getFactor(5));
					direction = D_Enter;
				} else {
					lastPos = factor.getFactor(5);
					pos = factor;
					direction = D_Reverse;
				}
			} else if (index == 5) {
				Item E = factor.getFactor(2);
				if (TypeConvertor.toBoolean(E.getValue())) {
					lastPos = factor.getFactor(9);
					pos = factor;
					direction = D_Reverse;
				} else {
					setPos(factor.getFactor(9));
					direction = D_Enter;
				}
			} else if (index == 9) {
				Item E = factor.getFactor(2);
				if (TypeConvertor.toBoolean(E.getValue())) {
					Item SL1 = factor.getFactor(5);
					factor.setValue(SL1.getValue());
				} else {
					Item SL2 = factor.getFactor(9);
					factor.setValue(SL2.getValue());
				}
				setPos(factor.getParent());
				direction = D_Reverse;
			}
		}
		return false;
	}

	private Item findLeafRule28(Item factor) {
		return this.findLeafRule(factor.getFactor(2));
	}

	/**
	 * Same shape as rule 26: the body at 5 runs only on a true condition, and its node's value is
	 * passed up either way.
	 */
	protected boolean runRule28(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(2));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E = factor.getFactor(2);
				if (TypeConvertor.toBoolean(E.getValue())) {
					setPos(factor.getFactor(5));
					direction = D_Enter;
				} else {
					lastPos = factor.getFactor(5);
					pos = factor;
					direction = D_Reverse;
				}
			} else if (index == 5) {
				Item SL = factor.getFactor(5);
				factor.setValue(SL.getValue());
				setPos(factor.getParent());
				direction = D_Reverse;
			}
		}
		return false;
	}

	private Item findLeafRule29(Item factor) {
		return null;
	}

	/**
	 * Empty node handled like rules 20 to 24.
	 */
	protected boolean runRule29(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
		}
		setPos(factor.getParent());
		direction = D_Reverse;
		return false;
	}

	private Item findLeafRule30(Item factor) {
		return this.findLeafRule(factor.getFactor(2));
	}

	/**
	 * Pre-tested loop: condition at 2, body at 5. Each body return re-enters the condition, and a
	 * false condition leaves the loop, so a condition false at the start never runs the body. The
	 * loop node itself stores no value.
	 */
	protected boolean runRule30(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(2));
			direction = D_Enter;
		} else {
			// A break step has pointed the cursor here, so the loop ends and returns to its
			// parent.
			if (direction == D_Break) {
				setPos(factor.getParent());
				direction = D_Reverse;
				return false;
			}
			int index = child.getIndexInParent();
			if (index == 2) {
				Item E = factor.getFactor(2);
				if (TypeConvertor.toBoolean(E.getValue())) {
					setPos(factor.getFactor(5));
					direction = D_Enter;
				} else {
					setPos(factor.getParent());
					direction = D_Reverse;
				}
			} else if (index == 5) {
				setPos(factor.getFactor(2));
				direction = D_Enter;
			}
		}
		return false;
	}

	private Item findLeafRule31(Item factor) {
		return this.findLeafRule(factor.getFactor(0));
	}

	/**
	 * Assignment with target at 0 and value at 2. When the target's first child is a plain
	 * identifier token, the target is not evaluated and the token text is the name. Otherwise the
	 * target is evaluated first and the string form of its value becomes the name.
	 */
	protected boolean runRule31(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		boolean async = false;
		if (direction == D_Enter) {
			factor.reset();
			Item E1 = factor.getFactor(0);
			Item idFactor = E1.getFactor(0);
			if (idFactor.getRuleFactor().getID() == Lexer.ID) { /* Id */
				setPos(factor.getFactor(2));
				direction = D_Enter;
			} else {
				setPos(factor.getFactor(0));
				direction = D_Enter;
			}
		} else {
			int index = child.getIndexInParent();
			if (index == 0) {
				setPos(factor.getFactor(2));
				direction = D_Enter;
			} else if (index == 2) {
				Item E1 = factor.getFactor(0);
				Item E2 = factor.getFactor(2);
				Item idFactor = E1.getFactor(0);
				String object = idFactor.getObj();
				String id = null;
				if (idFactor.getRuleFactor().getID() == Lexer.ID) { /* Id */
					id = idFactor.getLexValue();
				} else {
					id = TypeConvertor.toString(E1.getValue());
				}

				EvalScope scope = paras.getScope();
				Heap heap = scope.getHeap();
				// A name already in the heap is overwritten there, and the step finishes
				// synchronously.
				if (heap.containVariable(id)) {
					heap.addVariable(id, E2.getValue());
					factor.setValue(E2.getValue());
					setPos(factor.getParent());
					direction = D_Reverse;
				} else {
					// Otherwise the environment performs the assignment through the returned
					// object. Undelayed work runs now and the walk continues; delayed work keeps
					// the cursor here and pauses until resume moves it on. This call uses the
					// evaluator's own environment field, not the one in paras.
					this.delayDo = evalEnv.setValue(cxt, paras.getScope(), object, id, E2.getValue(), this);
					if (!this.delayDo.checkDelay()) {
						this.delayDo.doImpl();
						this.delayDo = null;
						factor.setValue(E2.getValue());
						setPos(factor.getParent());
						direction = D_Reverse;
						if (hook != null && hook.needBreak()) {
							async = true;
						}
					} else {
						async = true;
					}
				}
			}
		}
		return async;
	}

	private Item findLeafRule32(Item factor) {
		return this.findLeafRule(factor.getFactor(1));
	}

	/**
	 * Return: the value of child 1 goes to the frame root in paras when there is one. Otherwise it
	 * goes to the tree root, and the null cursor ends the walk. With a frame root, the cursor
	 * moves to that root's parent and lastPos is set to the same node, so that step receives
	 * itself as the child.
	 */
	protected boolean runRule32(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(1));
			direction = D_Enter;
		} else {
			Item E = factor.getFactor(1);
			Item root = paras.getRoot();
			if (root == null) {
				this.syntaxTree.getRoot().setValue(E.getValue());
				this.setPos(null);
			} else {
				root.setValue(E.getValue());
				this.setPos(root.getParent());
				this.lastPos = root.getParent();
			}
			direction = D_Reverse;
		}
		return false;
	}

	private Item findLeafRule33(Item factor) {
		return factor;
	}

	/**
	 * Break: searches ancestors for the nearest rule-30 loop only, so a rule-34 for-each node is
	 * passed over. With no such ancestor the cursor becomes null and the walk ends.
	 */
	protected boolean runRule33(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			Item parent = factor.getParent();
			while (parent != null) {
				Rule rule = parent.getRule();
				if (rule.getIndex() == 30) {
					break;
				}
				parent = parent.getParent();
			}
			this.setPos(parent);
			this.direction = D_Break;
			return false;
		}
		return false;
	}

	private Item findLeafRule34(Item factor) {
		return this.findLeafRule(factor.getFactor(1));
	}

	/**
	 * For-each loop: the name token at 0 selects the loop, the source at 1 feeds it, the filter
	 * condition is at 3 and the body at 6. Each item is fetched before the condition runs, a false
	 * condition skips the body by a faked return, and every body return advances the iterator. An
	 * empty source returns without storing an iterator.
	 */
	protected boolean runRule34(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(1));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			if (index == 1) /* loop,OE */{
				Item fun = factor.getFactor(0);
				String name = fun.getLexValue();
				Item OE = factor.getFactor(1);
				Object obj = OE.getValue();
				IEvalEnv<EC> evalEnv = paras.getEnv();
				loop = evalEnv.getLoop(cxt, name, 0, obj);
				if (loop.hasNext()) {
					loops.put(factor, loop);
					loop.next();
					setPos(factor.getFactor(3));
					direction = D_Enter;
				} else {
					setPos(factor.getParent());
					direction = D_Reverse;
					loop = null;
				}
			} else if (index == 3) /* CE */{
				Item CE = factor.getFactor(3);
				if (TypeConvertor.toBoolean(CE.getValue())) {
					setPos(factor.getFactor(6));
					direction = D_Enter;
				} else {
					lastPos = factor.getFactor(6);
					pos = factor;
					direction = D_Reverse;
				}
			} else if (index == 6) /* S */{
				// Read back from the map, because a nested loop in the body may have replaced the
				// shared field.
				loop = loops.get(factor);
				if (loop.hasNext()) {
					loop.next();
					setPos(factor.getFactor(3));
					direction = D_Enter;
				} else {
					setPos(factor.getParent());
					direction = D_Reverse;
					loops.remove(factor);
					loop = null;
				}
			}
		}
		return false;
	}

	private Item findLeafRule35(Item factor) {
		return factor;
	}

	/**
	 * Leaf that copies its first child's value, acting only when entered.
	 */
	protected boolean runRule35(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			Item rangeFactor = factor.getFactor(0);
			factor.setValue(rangeFactor.getValue());
			setPos(factor.getParent());
			direction = D_Reverse;
		}
		return false;
	}

	private Item findLeafRule36(Item factor) {
		return this.findLeafRule(factor.getFactor(2));
	}

	/**
	 * Switch: selector at 2, cases at odd indices from 5. The part count is the case count: 9
	 * children give (9-5)/2 = 2 cases, at 5 and 7, so lastIndex = 5+(2-1)*2 = 7.
	 */
	protected boolean runRule36(EC cxt, Item factor, int dir, Item child) throws Exception {
		if (!factor.isPrepared()) {
			factor.prepare();
			// Computed on the first visit only, since the prepared flag stays set afterwards.
			int childCount = factor.getChildCount() - 5;
			int caseLength = childCount / 2;
			factor.setPartCount(caseLength);
		}
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(2));
			direction = D_Enter;
		} else {
			int index = child.getIndexInParent();
			Item CASE_S;
			if (index == 2) /* caseF */{
				Item E = factor.getFactor(2);
				Object condition = E.getValue();
				CASE_S = factor.getFactor(5);
				// The selector value is stored on the case node, where runCase reads it back as
				// the value to compare.
				CASE_S.setValue(condition);
				this.setPos(CASE_S);
				direction = D_Enter;
			} else {
				int caseLength = factor.getPartCount();
				int lastIndex = 5 + (caseLength - 1) * 2;
				CASE_S = factor.getFactor(index);
				int matched = CASE_S.getMatchState();
				// A returned case with a non-zero match state ends the switch; otherwise the next
				// case is tried, and after the last one the switch returns.
				if (matched != 0) {
					setPos(factor.getParent());
					direction = D_Reverse;
				} else if (index == lastIndex) {
					setPos(factor.getParent());
					direction = D_Reverse;
				} else {
					Item E = factor.getFactor(2);
					Object condition = E.getValue();
					CASE_S = factor.getFactor(index + 2);
					CASE_S.setValue(condition);
					this.setPos(CASE_S);
					direction = D_Enter;
				}
			}
		}
		return false;
	}

	/**
	 * Case: value expression at 1, statement list at 4. The match state is expected to be -1 when
	 * the value expression returns; any other value means the statement list has finished.
	 */
	private boolean runCase(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			setPos(factor.getFactor(1));
			direction = D_Enter;
		} else {
			if (factor.getMatchState() != -1) {
				this.setPos(factor.getParent());
				direction = D_Reverse;
			} else {
				Object condition = factor.getValue();
				Item E = factor.getFactor(1);
				Object value = E.getValue();
				boolean matched = false;
				int dataType = TypeCheck.getCompatibleType4Logic(condition, value);
				switch (dataType) {
				case 1:
					long l1 = TypeConvertor.toLong(condition);
					long l2 = TypeConvertor.toLong(value);
					matched = l1 == l2;
					break;
				case 4:
					BigDecimal d1 = TypeConvertor.toBigDecimal(condition);
					BigDecimal d2 = TypeConvertor.toBigDecimal(value);
					// Compared as the equality operator does, so a 1.0 selector matches a 1.00
					// case. Strings match ignoring case.
					matched = d1.compareTo(d2) == 0;
					break;
				case 2:
					String s1 = TypeConvertor.toString(condition);
					String s2 = TypeConvertor.toString(value);
					matched = s1.equalsIgnoreCase(s2);
					break;
				case 6:
					boolean b1 = TypeConvertor.toBoolean(condition);
					boolean b2 = TypeConvertor.toBoolean(value);
					matched = b1 == b2;
					break;
				case 3:
					Date dt1 = TypeConvertor.toDate(condition);
					Date dt2 = TypeConvertor.toDate(value);
					matched = dt1.equals(dt2);
					break;
				}
				// 1 tells the switch to stop after this case and 0 to try the next. Categories not
				// listed leave matched false, so such values never match.
				factor.setMatchState(matched ? 1 : 0);
				if (matched) {
					Item SL = factor.getFactor(4);
					setPos(SL);
					direction = D_Enter;
				} else {
					setPos(factor.getParent());
					direction = D_Reverse;
				}
			}
		}
		return false;
	}

	private Item findLeafRule37(Item factor) {
		return null;
	}

	/**
	 * Rules 37 and 38 return to the parent when entered and do nothing on a return.
	 */
	protected boolean runRule37(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			this.setPos(factor.getParent());
			direction = D_Reverse;
		}
		return false;
	}

	private Item findLeafRule38(Item factor) {
		return null;
	}

	protected boolean runRule38(EC cxt, Item factor, int dir, Item child) throws Exception {
		factor.prepare();
		if (direction == D_Enter) {
			factor.reset();
			this.setPos(factor.getParent());
			direction = D_Reverse;
		}
		return false;
	}

	private Item findLeafRule39(Item factor) {
		return this.findLeafRule(factor.getFactor(1));
	}

	/**
	 * Case node; findLeafRule39 starts at its value expression at index 1.
	 */
	protected boolean runRule39(EC cxt, Item factor, int dir, Item child) throws Exception {
		return runCase(cxt, factor, dir, child);
	}

	@Override
	public Object resume(Object result) throws Exception {
		this.delayDo = null;
		if (this.asyncItem != null) {
			this.asyncItem.setValue(result);
		}
		setPos(pos.getParent());
		direction = D_Reverse;
		Object value = null;
		if (hook != null && hook.needBreak()) {
			hook.resume(result);
		} else {
			value = this.run(false, true);
		}
		return value;
	}

	/**
	 * Abandons a paused walk by dropping the pending work, the context and the pending call node,
	 * then reports failure to the listener or logs the exception. The cursor is left as it was, so
	 * isFinish stays false.
	 */
	public void terminate(Object result, Exception e) {
		this.delayDo = null;
		this.cacheContext = null;
		this.asyncItem = null;
		if (this.listener != null) {
			listener.failed(result, e);
		} else {
			if (e != null) {
				LogUtils.printStackTrace(e);
			}
		}
	}

	@Override
	public IEvalContext getEvalContext() {
		return this.cacheContext;
	}

	@Override
	public EvalScope getEvalScope() {
		return this.paras.getScope();
	}
}
