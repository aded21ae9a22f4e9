/*
 * Parses expression text into a SyntaxTree and evaluates it through AsyncEvaluator. parse pulls
 * tokens from a Lexer and keeps a stack of RuleTrace objects, each a grammar rule matched part
 * way; each rule it starts also pushes an Item onto the tree, so the rule stack and the tree's
 * item stack move together. A token either fills the next slot of the top rule, starts a new rule
 * whose first symbol it is, or waits while a finished rule is held as delayed until the following
 * token shows which outer rule takes it. resolveDelay picks that outer rule, and needMore decides
 * by the parent rule's index whether the next operator binds tighter, which yields precedence and
 * associativity.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;
import com.vellelia.yeslibrary.parser.base.IFuncImplMap;
import com.vellelia.yeslibrary.parser.exception.ParserException;

import java.util.Arrays;
import java.util.Stack;

/**
 * EC is the evaluation context type; the parser only passes it through to AsyncEvaluator.
 */
public class Parser<EC extends IEvalContext> {

	/**
	 * Function implementations handed to each AsyncEvaluator built by the eval methods; parse
	 * itself never reads it.
	 */
	private IFuncImplMap implMap = null;

	public Parser() {
		this.implMap = DefaultFunImplMap.getInstance();
	}

	public Parser(IFuncImplMap funMap) {
		this.implMap = funMap;
	}

	/**
	 * Appends the parsed expression to stForAppend and evaluates it only when parse reports
	 * success; an empty expression makes parse return false, so the result is null, while
	 * malformed input ends in a ParserException instead.
	 */
	public Object eval(IEvalEnv<EC> env, String expr, SyntaxTree stForAppend, EC context, IAsyncListener listener,
			EvalScope scope) throws Exception {
		Object result = null;
		if (this.parse(expr, stForAppend)) {
			AsyncEvaluator<EC> aevalVisitor = new AsyncEvaluator<EC>(this.implMap, env, stForAppend, scope);
			aevalVisitor.setListener(listener);
			result = aevalVisitor.execWithContext(context);
		}
		return result;
	}

	/**
	 * Evaluates a tree that is already built, with no parsing step.
	 */
	public Object eval(IEvalEnv<EC> env, SyntaxTree roleIDs, EC context, IAsyncListener listener, EvalScope scope)
			throws Exception {
		AsyncEvaluator<EC> aevalVisitor = new AsyncEvaluator<EC>(this.implMap, env, roleIDs, scope);
		aevalVisitor.setListener(listener);
		return aevalVisitor.execWithContext(context);
	}

	/**
	 * Same flow as the first eval, but returns the IDelayDo from execWithContextEx, or null when
	 * parse returns false.
	 */
	public IDelayDo evalEx(IEvalEnv<EC> env, String expr, SyntaxTree stForAppend, EC context, IAsyncListener listener,
			EvalScope scope) throws Exception {
		IDelayDo result = null;
		if (this.parse(expr, stForAppend)) {
			AsyncEvaluator<EC> aevalVisitor = new AsyncEvaluator<EC>(this.implMap, env, stForAppend, scope);
			aevalVisitor.setListener(listener);
			result = aevalVisitor.execWithContextEx(context);
		}
		return result;
	}

	/**
	 * Flag for every lex.next call: true with an empty stack, otherwise taken from the top rule's
	 * isSLAsString.
	 */
	private final boolean slAsString(RuleTrace top) {
		return top != null ? top.rule().isSLAsString() : true;
	}

	/**
	 * Returns true only when the input reduces to a single finished rule. li is the current token
	 * id, where -1 means end of input or that the token was just consumed and a new one must be
	 * read; delayTrace is a finished rule left on the stack whose parent is not yet known, delayID
	 * the token it waits on, and handled records whether this round made progress, which decides
	 * further down whether an unplaced rule is an error.
	 */
	public boolean parse(String expr, SyntaxTree stForAppend) throws ParserException {
		Lexer lex = new Lexer(expr);
		ParserRules rules = ParserRules.getInstance();
		int li = -1;
		String obj = null;
		String lv = null;
		String flv = null;
		li = lex.next(true);
		int oli = -1;
		obj = lex.getObject();
		lv = lex.getLexValue();
		flv = lex.getFullLexValue();
		int dataType = lex.getType();
		boolean finish = false;
		RuleTrace topTrace = null;
		RuleTrace delayTrace = null;
		RuleTrace curTrace = null;
		boolean successed = false;
		RefInt refLexID = new RefInt(-1);
		boolean needPredict;
		int delayID = -1;
		int consumPos = -1;
		boolean handled = false;

		// Empty input: the loop never runs and false is returned with the tree untouched.
		finish = li == -1;
		Stack<RuleTrace> stack = new Stack<RuleTrace>();

		while (!finish) {
			handled = false;
			// First try to wrap a delayed rule into the outer rule chosen by the current token.
			if (delayTrace != null) {
				if (this.predict(rules, stack, stForAppend, delayTrace, delayID)) {
					delayTrace = null;
					handled = true;
				}
			}

			if (stack.isEmpty()) {
				topTrace = null;
			} else {
				topTrace = stack.peek();
			}

			printStack(stack);

			// checkNeedPredict reports that it consumed the token by setting refLexID to -1.
			refLexID.setValue(li);
			oli = li;
			needPredict = this.checkNeedPredict(stack, topTrace, refLexID, stForAppend, lv, flv);
			li = refLexID.getValue();
			// The token went into the top rule, so the next one is read; if input had already
			// ended and still has, nothing moved and handled is not set.
			if (li == -1) {
				li = lex.next(slAsString(topTrace));
				obj = lex.getObject();
				lv = lex.getLexValue();
				flv = lex.getFullLexValue();
				dataType = lex.getType();
				delayID = li;

				finish = li == -1;
				if (!(oli == -1 && li == -1)) {
					handled = true;
				}
			}

			// No rule on the stack accepts the token, so the rule whose first symbol it is starts:
			// the new RuleTrace consumes it, its Item goes on the tree, and the token's text and
			// value fill slot consumPos before the next token is read.
			if (needPredict) {
				Rule predictRule = rules.getFirstRule(li);
				if (predictRule != null) {
					RuleTrace predictRuleTrace = new RuleTrace(predictRule);
					stack.add(predictRuleTrace);
					topTrace = predictRuleTrace;
					consumPos = predictRuleTrace.consum(li);

					Item terminalFactor = this.putToSyntaxTree(stForAppend, predictRuleTrace);
					this.processLexValue(li, terminalFactor, consumPos, dataType, obj, lv, flv);

					li = lex.next(slAsString(topTrace));
					obj = lex.getObject();
					lv = lex.getLexValue();
					flv = lex.getFullLexValue();
					dataType = lex.getType();
					finish = li == -1;

					printStack(stack);

					delayTrace = null;
					handled = true;
				} else {
					// When no rule starts with the token, a finished top rule is kept as delayed
					// so a later predict can place it; anything else is invalid input, error code
					// 2 with the token text.
					if (topTrace != null && topTrace.matched()) {
						delayTrace = topTrace;
						printStack(stack);
						delayID = li;
					} else {
						throw new ParserException(2, new ErrorInfo(R.string.InvalidInput,
								Arrays.asList(new String[] { lv })));
					}
				}
			}

			// topTrace is not null here: with an empty stack checkNeedPredict returns true, and
			// the branch above either sets topTrace or throws.
			if (topTrace.matched()) {
				curTrace = topTrace;
				stack.pop();

				if (li != -1) {
					// needMore says the next operator binds to this rule first, as with b in
					// a+b*c, so it returns to the stack as delayed.
					if (needMore(rules, stack, curTrace, li)) {
						// 表示需要等待下一个token才能ready
						stack.add(curTrace);
						delayTrace = curTrace;
						printStack(stack);
						delayID = li;
						handled = true;
						continue;
					}
				}

				// Reduction climbs upward: while the parent accepts the finished rule's left
				// symbol, consum merges it in, and if that completes the parent the step repeats
				// one level higher.
				boolean fullMatched = false;
				boolean comsumed = false;
				if (!stack.isEmpty()) {
					topTrace = stack.peek();
					if (!topTrace.matched()) {
						if (topTrace.match(curTrace.left())) {
							comsumed = true;
							consum(stForAppend, topTrace, curTrace);
							curTrace = topTrace;
							stack.pop();
							printStack(stack);
							while (true) {
								if (!curTrace.matched()) {
									break;
								}

								if (li != -1) {
									if (needMore(rules, stack, curTrace, li)) {
										delayTrace = curTrace;
										printStack(stack);
										delayID = li;
										handled = true;
										break;
									}
								}

								if (stack.isEmpty()) {
									// 左边已经全归约，无需再找右式对应项
									// fullMatched说明整个串已经全部归约
									fullMatched = true;
									stack.add(curTrace);
									break;
								}

								topTrace = stack.peek();
								if (li != -1) {
									if (needMore(rules, stack, curTrace, li)) {
										stack.add(curTrace);
										break;
									}
								}

								if (topTrace.match(curTrace.left())) {
									consum(stForAppend, topTrace, curTrace);
									curTrace = topTrace;
									stack.pop();
									printStack(stack);
								} else {
									break;
								}
							}
						}
					}
				}
				if (comsumed) {
					// An empty stack means all input read so far forms one tree; parsing still
					// goes on because a following token may only extend that root.
					if (fullMatched) {
						successed = true;
						// 这里并不立刻结束，因为还有后续输入需要判断
						if (li == -1) {
							li = lex.next(slAsString(topTrace));
							lv = lex.getLexValue();
							flv = lex.getFullLexValue();
							dataType = lex.getType();
						}
						if (li != -1) {
							topTrace = stack.pop();
							// A further token is allowed only when needMore says it extends the
							// root; the root then waits as delayed, otherwise moreInput reports
							// the error.
							if (needMore(rules, stack, topTrace, li)) {
								stack.push(topTrace);
								delayTrace = topTrace;
								printStack(stack);
								delayID = li;
							} else {
								// 验证出错，表达式不正确，并非所有串都已处理
								successed = false;
								// moreInput takes the reduced rule from the stack, so it goes back first.
								stack.push(topTrace);
								this.moreInput(rules, stack, li, lv);
								break;
							}
						} else {
							break;
						}
					} else {
						// The climb stopped below the root, so the last rule reached goes back on
						// the stack as delayed; predict acts on it only once it is finished.
						stack.push(curTrace);
						delayTrace = curTrace;
						delayID = li;
						printStack(stack);
					}
				} else {
					// No parent took the rule: it becomes delayed, unless it was already delayed
					// and this round made no progress, which is invalid input with code 2.
					if (delayTrace == null || handled) {
						stack.push(curTrace);
						delayTrace = curTrace;
						delayID = li;
						printStack(stack);
					} else {
						throw new ParserException(2,
								new ErrorInfo(R.string.InvalidInput, Arrays.asList(new String[] { lv })));
					}
				}
			}

			// Input is exhausted. An unfinished top rule makes notMatch report what it still
			// expects, a lone finished rule is success, and a pending delayed rule keeps the loop
			// running so it can still be reduced.
			if (li == -1) {
				li = lex.next(slAsString(topTrace));
				obj = lex.getObject();
				lv = lex.getLexValue();
				flv = lex.getFullLexValue();
				dataType = lex.getType();
				delayID = li;
				finish = li == -1;
				if (li == -1 && !stack.isEmpty()) {
					topTrace = stack.peek();
					if (!topTrace.matched()) {
						notMatch(rules, stack);
						break;
					}
					if (stack.size() == 1) {
						successed = true;
						break;
					}
					if (delayTrace != null) {
						finish = false;
					}
				}
			}
		}

		// Only a successful parse runs extract and optimize; otherwise the tree keeps whatever
		// items were pushed.
		if (successed) {
			stForAppend.extract();
			stForAppend.optimize();
		}

		return successed;
	}

	/**
	 * Fills child slot pos of factor with the token's object, text and full text; FUN tokens named
	 * iif or iifs, in any letter case, are also flagged with setChildCtrl.
	 */
	private void processLexValue(int lexID, Item factor, int pos, int dataType, String object, String lexValue,
			String fullLexValue) {
		factor.setChildLexValue(pos, object, lexValue, fullLexValue);

		if (lexID == Lexer.FUN) {
			if ("iifs".equalsIgnoreCase(lexValue) || "iif".equalsIgnoreCase(lexValue)) {
				factor.setChildCtrl(pos, true);
			}
		}

		// For CONST the text is converted by dataType: 0 to long, 1 to BigDecimal, 2 kept as
		// text, 3 to boolean. Any other dataType stores null. Integer text that overflows a long
		// becomes a BigDecimal; Boolean.parseBoolean gives false for anything but "true".
		switch (lexID) {
		case Lexer.CONST: // 对值进行处理
			Object value = null;
			switch (dataType) {
			case 0:
				try {
					value = Long.parseLong(lexValue);
				} catch (NumberFormatException e) {
					value = TypeConvertor.toBigDecimal(lexValue);
				}
				break;
			case 1:
				value = TypeConvertor.toBigDecimal(lexValue);
				break;
			case 2:
				value = lexValue;
				break;
			case 3:
				value = Boolean.parseBoolean(lexValue);
				break;
			}
			factor.setChildValue(pos, value);
			break;
		// RANGE keeps its raw text as the value, without conversion.
		case Lexer.RANGE:
			factor.setChildValue(pos, lexValue);
			break;
		}
	}

	/**
	 * Overridable item factory; this overload builds the item from rule.getLeft() and the rule and
	 * does not use ruleFactor.
	 */
	protected Item newItem(Factor ruleFactor, Rule rule) {
		return new Item(rule.getLeft(), rule);
	}

	protected Item newItem(Factor ruleFactor) {
		return new Item(ruleFactor);
	}

	/**
	 * Builds an Item for the rule's left symbol with one child per right-side symbol, pushes it
	 * onto the tree and returns it so the caller can fill the slot of the token just consumed.
	 */
	private Item putToSyntaxTree(SyntaxTree roleIDs, RuleTrace ruleTrace) {
		Rule rule = ruleTrace.rule();
		Item factor = this.newItem(rule.getLeft(), rule);
		Factor[] rightParts = rule.getRight();
		int length = rightParts.length;
		Factor f;
		Item childFactor;
		for (int i = 0; i < length; i++) {
			f = rightParts[i];
			childFactor = this.newItem(f);
			factor.addChild(childFactor);
		}
		roleIDs.push(factor);
		return factor;
	}

	/**
	 * 根据当前输入为延迟的项预测外层规则，预测成功时将延迟项归入新规则
	 * 
	 * @param stack
	 *            规则栈，栈顶为延迟的项
	 * @param delayTrace
	 *            延迟的项
	 * @param factorID
	 *            当前输入
	 * @return 是否成功解决 delay
	 */
	private boolean predict(ParserRules rules, Stack<RuleTrace> stack, SyntaxTree curSyntaxTree, RuleTrace delayTrace,
			int factorID) {
		// The delayed rule's Item must be on top of the tree. Rule and Item are both removed while
		// resolveDelay inspects what lies beneath; on success the outer rule and its Item are
		// pushed, then the delayed Item goes back on top so consum can pop it into the outer
		// rule's slot. On failure both are restored in their earlier order.
		boolean result = false;
		stack.pop();
		Item topFactor = curSyntaxTree.pop();
		Rule delayPredictRule = this.resolveDelay(rules, stack, delayTrace, factorID, false);
		if (delayPredictRule != null) {
			RuleTrace delayPredictRuleTrace = new RuleTrace(delayPredictRule);
			stack.add(delayPredictRuleTrace);
			this.putToSyntaxTree(curSyntaxTree, delayPredictRuleTrace);
			curSyntaxTree.push(topFactor);
			this.consum(curSyntaxTree, delayPredictRuleTrace, delayTrace);
			printStack(stack);
			result = true;
		} else {
			stack.add(delayTrace);
			curSyntaxTree.push(topFactor);
			result = false;
		}
		return result;
	}

	/**
	 * Always throws code 1, naming what the unfinished top rule expects next: a terminal's name,
	 * or for a nonterminal its getStringPreToken text.
	 */
	private void notMatch(ParserRules rules, Stack<RuleTrace> stack) throws ParserException {
		RuleTrace topRuleTrace = stack.peek();
		Factor nextFactor = topRuleTrace.getNext();
		if (nextFactor.isTerminal()) {
			throw new ParserException(1, new ErrorInfo(R.string.InvalidInput,
					Arrays.asList(new String[] { nextFactor.getName() })));
		} else {
			throw new ParserException(1, new ErrorInfo(R.string.InvalidInput,
					Arrays.asList(new String[] { nextFactor.getStringPreToken() })));
		}
	}

	/**
	 * Always throws. The root taken from the stack is resolved with checkImcomplete set, so even
	 * an unfinished root gets a rule; feeding that rule the root symbol and the extra token shows
	 * which symbol should follow, reported as code 1. With no rule, code 2 names the extra token.
	 */
	private void moreInput(ParserRules rules, Stack<RuleTrace> stack, int lexID, String nextInput)
			throws ParserException {
		Rule delayPredictRule;
		RuleTrace delayRuleTrace = stack.pop();
		delayPredictRule = this.resolveDelay(rules, stack, delayRuleTrace, lexID, true);
		if (delayPredictRule != null) {
			RuleTrace delayPredictRuleTrace = new RuleTrace(delayPredictRule);
			delayPredictRuleTrace.consum(delayRuleTrace.left());
			delayPredictRuleTrace.consum(lexID);
			Factor nextFactor = delayPredictRuleTrace.getNext();
			if (nextFactor.isTerminal()) {
				throw new ParserException(1, new ErrorInfo(R.string.InvalidInput,
						Arrays.asList(new String[] { nextFactor.getName() })));
			} else {
				throw new ParserException(1, new ErrorInfo(R.string.InvalidInput,
						Arrays.asList(new String[] { nextFactor.getStringPreToken() })));
			}
		} else {
			throw new ParserException(2,
					new ErrorInfo(R.string.InvalidInput, Arrays.asList(new String[] { nextInput })));
		}
	}

	/**
	 * Returns false when no new rule is needed: an unfinished top rule that accepts the token
	 * consumes it, its text goes into the matching slot of the top Item, and lexID becomes -1; a
	 * finished top rule is left alone when closed or when there is no token. With an empty stack
	 * it returns true. Only text is recorded here, with a null object; the CONST conversion in
	 * processLexValue applies only to tokens that start a rule.
	 */
	private boolean checkNeedPredict(Stack<RuleTrace> stack, RuleTrace topTrace, RefInt lexID, SyntaxTree syntaxTree,
			String lexValue, String fullLexValue) {
		boolean needPredict = true;
		if (topTrace != null) {
			if (!topTrace.matched()) {
				if (topTrace.match(lexID.getValue())) {
					int consumPos = topTrace.consum(lexID.getValue());
					needPredict = false;

					Item topItem = syntaxTree.peek();
					topItem.setChildLexValue(consumPos, null, lexValue, fullLexValue);

					lexID.setValue(-1);
				}
			} else {
				if (topTrace.isClose() || lexID.getValue() == -1) {
					needPredict = false;
				}
			}
		}
		return needPredict;
	}

	private void printStack(Stack<RuleTrace> stack) {
	}

	/**
	 * 当一个项目被预测时，其右部的第一项为非终结符时， 在下一次循环前，需要根据当前输入预测这个非终结符所对应的内容
	 * 
	 * @param delayRule
	 *            延迟的项
	 * @param lexID
	 *            当前输入
	 * @return 预测出的规则，无法预测时为 null
	 */
	private Rule resolveDelay(ParserRules rules, Stack<RuleTrace> stack, RuleTrace delayRule, int lexID,
			boolean checkImcomplete) {
		// A rule is chosen only for a finished delayed rule, or any rule when checkImcomplete is
		// set; left symbols other than 51, 52, 54, 56 and 58 give null. For 51 the operator token
		// picks the rule, e.g. PLUS gives rule 2 and MULTIPLY rule 4, and any unlisted token falls
		// to rule 0.
		int factorID = delayRule.left();
		Rule rule = null;

		if (delayRule.matched() || checkImcomplete) {
			switch (factorID) {
			case 51:
				// 根据当前输入选择规则
				switch (lexID) {
				case Lexer.PLUS: {
					rule = rules.getRuleAt(2);
					break;
				}
				case Lexer.CONCAT: {
					rule = rules.getRuleAt(6);
					break;
				}
				case Lexer.MINUS: {
					rule = rules.getRuleAt(3);
					break;
				}
				case Lexer.MULTIPLY: {
					rule = rules.getRuleAt(4);
					break;
				}
				case Lexer.DIVIDE: {
					rule = rules.getRuleAt(5);
					break;
				}
				case Lexer.OR: {
					rule = rules.getRuleAt(9);
					break;
				}
				case Lexer.AND: {
					rule = rules.getRuleAt(10);
					break;
				}
				case Lexer.EQUAL: {
					rule = rules.getRuleAt(11);
					break;
				}
				case Lexer.ASSIGN: {
					rule = rules.getRuleAt(31);
					break;
				}
				case Lexer.NOT_EQUAL: {
					rule = rules.getRuleAt(12);
					break;
				}
				case Lexer.GREATER: {
					rule = rules.getRuleAt(13);
					break;
				}
				case Lexer.GREATER_EQUAL: {
					rule = rules.getRuleAt(14);
					break;
				}
				case Lexer.LESS: {
					rule = rules.getRuleAt(15);
					break;
				}
				case Lexer.LESS_EQUAL: {
					rule = rules.getRuleAt(16);
					break;
				}
				case Lexer.LPAREN: {
					// A left parenthesis after rule 7 gives no outer rule; after anything else it
					// gives rule 23.
					if (delayRule.rule().getIndex() == 7) {
						rule = null;
					} else {
						rule = rules.getRuleAt(23);
					}
					break;
				}
				case Lexer.COMMA: {
					rule = rules.getRuleAt(24);
					break;
				}
				case Lexer.SEMICOLON: {
					rule = rules.getRuleAt(1);
					break;
				}
				default: {
					rule = rules.getRuleAt(0);
					break;
				}
				}
				break;
			case 52:
				if (lexID == Lexer.ELSE) {
					rule = rules.getRuleAt(27);
				} else {
					rule = rules.getRuleAt(26);
				}
				break;
			case 54:
				rule = rules.getRuleAt(19);
				break;
			case 56:
				// For 56 only LPAREN yields a rule; any other token leaves null.
				if (lexID == Lexer.LPAREN) {
					rule = rules.getRuleAt(22);
				}
				break;
			case 58:
				switch (lexID) {
				case Lexer.SEMICOLON:
					rule = rules.getRuleAt(38);
					break;
				default:
					rule = rules.getRuleAt(37);
					break;
				}
				break;
			}
		}

		return rule;
	}

	/**
	 * Decides whether a finished rule with left symbol 51 waits for the next token instead of
	 * reducing into the parent on top of the stack, keyed by the parent's index in the numbering
	 * resolveDelay uses. Other left symbols always give false.
	 */
	private boolean needMore(ParserRules rules, Stack<RuleTrace> stack, RuleTrace rule, int lexID) {
		Rule topRule = null;
		if (!stack.isEmpty()) {
			topRule = stack.peek().rule();
		}
		boolean hasMore = false;
		switch (rule.left()) {
		case 51:
			switch (lexID) {
			// In a-b+c, after b the parent is rule 3, so PLUS gives false and a-b reduces first,
			// which makes these operators left-associative.
			case Lexer.PLUS:
			case Lexer.MINUS: {
				hasMore = true;
				if (topRule != null) {
					switch (topRule.getIndex()) {
					case 2:
					case 3:
					case 4:
					case 5: {
						hasMore = false;
					}
					}
				}
				break;
			}
			// Concatenation always waits, so a run of them groups to the right.
			case Lexer.CONCAT: {
				hasMore = true;
				break;
			}
			// In a+b*c the parent of b is rule 2, absent from this list, so b waits to become b*c.
			case Lexer.MULTIPLY:
			case Lexer.DIVIDE: {
				hasMore = true;
				if (topRule != null) {
					switch (topRule.getIndex()) {
					case 4:
					case 5: {
						hasMore = false;
					}
					}
				}
				break;
			}
			// AND's rule 10 is listed, so in a and b or c the and reduces before the or.
			case Lexer.OR: {
				hasMore = true;
				if (topRule != null) {
					switch (topRule.getIndex()) {
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 8:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16: {
						hasMore = false;
					}
					}
				}
				break;
			}
			// This list omits 9 and 10, so in a or b and c the parent of b is rule 9 and b waits
			// for the and.
			case Lexer.AND: {
				hasMore = true;
				if (topRule != null) {
					switch (topRule.getIndex()) {
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 8:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16: {
						hasMore = false;
					}
					}
				}
				break;
			}
			case Lexer.EQUAL:
			case Lexer.NOT_EQUAL:
			case Lexer.GREATER:
			case Lexer.GREATER_EQUAL:
			case Lexer.LESS:
			case Lexer.LESS_EQUAL: {
				hasMore = true;
				if (topRule != null) {
					switch (topRule.getIndex()) {
					case 2:
					case 3:
					case 4:
					case 5:
					case 6: {
						hasMore = false;
					}
					}
				}
				break;
			}
			case Lexer.ASSIGN: {
				hasMore = true;
				break;
			}
			// Before a comma, operator rules and rule 31 reduce first; any other parent makes the
			// finished rule wait.
			case Lexer.COMMA: {
				hasMore = true;
				if (topRule != null) {
					switch (topRule.getIndex()) {
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 31: {
						hasMore = false;
					}
					}
				}
				break;
			}
			case Lexer.SEMICOLON: {
				hasMore = true;
				if (topRule != null) {
					switch (topRule.getIndex()) {
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 24:
					case 25:
					case 31: {
						hasMore = false;
					}
					}
				}
				break;
			}
			}
			break;
		}
		return hasMore;
	}

	/**
	 * 将 feedRule 的完整左式，推入 sourceRule 的左式之后
	 */
	private void consum(SyntaxTree syntaxTree, RuleTrace sourceRule, RuleTrace feedRule) {
		// Precondition: the feed rule's Item is on top of the tree with the source rule's Item
		// just beneath. pos is read after the source advances past the feed's left symbol and
		// names the child that receives the merged Item.
		sourceRule.consum(feedRule.left());
		int pos = sourceRule.pos();
		Item feedFactor = syntaxTree.pop();
		Item sourceFactor = syntaxTree.peek();
		Item curFactor = sourceFactor.getFactor(pos);
		curFactor.mergeFactor(feedFactor);
	}

}
