package com.vellelia.yeslibrary.parser;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The grammar the Parser works with. Terminals are the Lexer's token IDs; non-terminals are
 * 51 E (expression or statement), 52 if head, 53 argument tail, 54 call head, 55 else part,
 * 56 function name, 57 case list end, 58 case list. Rule indices match the evaluator's runRuleN,
 * and Parser.resolveDelay and needMore name them by index.
 */
public class ParserRules {
	private static final int E = 51;
	private static final int IF_HEAD = 52;
	private static final int ARG_TAIL = 53;
	private static final int CALL_HEAD = 54;
	private static final int ELSE_PART = 55;
	private static final int FUN_NAME = 56;
	private static final int CASE_END = 57;
	private static final int CASE_LIST = 58;
	private static final int FACTOR_COUNT = 59;

	private static ParserRules INSTANCE = null;

	private final Factor[] factors = new Factor[FACTOR_COUNT];
	private final Rule[] rules;
	/**
	 * Indexed by terminal: the rule a token starts when no open rule expects it.
	 */
	private final Rule[] firstRules = new Rule[Factor.FIRST_NONTERMINAL];

	public static ParserRules getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ParserRules();
		}
		return INSTANCE;
	}

	private ParserRules() {
		String[] names = Lexer.TOKEN_NAMES;
		for (int i = 0; i < names.length; i++) {
			this.factors[i] = new Factor(i, names[i]);
		}
		this.factors[E] = new Factor(E, "E");
		this.factors[IF_HEAD] = new Factor(IF_HEAD, "IfHead");
		this.factors[ARG_TAIL] = new Factor(ARG_TAIL, "ArgTail");
		this.factors[CALL_HEAD] = new Factor(CALL_HEAD, "CallHead");
		this.factors[ELSE_PART] = new Factor(ELSE_PART, "ElsePart");
		this.factors[FUN_NAME] = new Factor(FUN_NAME, "FunName");
		this.factors[CASE_END] = new Factor(CASE_END, "CaseEnd");
		this.factors[CASE_LIST] = new Factor(CASE_LIST, "CaseList");

		// {left, right...}; a negative left marks a rule whose braces open statement lists.
		int[][] table = {
				/* 0 */ { ARG_TAIL, E, Lexer.RPAREN },
				/* 1 */ { E, E, Lexer.SEMICOLON, E },
				/* 2 */ { E, E, Lexer.PLUS, E },
				/* 3 */ { E, E, Lexer.MINUS, E },
				/* 4 */ { E, E, Lexer.MULTIPLY, E },
				/* 5 */ { E, E, Lexer.DIVIDE, E },
				/* 6 */ { E, E, Lexer.CONCAT, E },
				/* 7 */ { E, Lexer.LPAREN, E, Lexer.RPAREN },
				/* 8 */ { E, Lexer.NOT, E },
				/* 9 */ { E, E, Lexer.OR, E },
				/* 10 */ { E, E, Lexer.AND, E },
				/* 11 */ { E, E, Lexer.EQUAL, E },
				/* 12 */ { E, E, Lexer.NOT_EQUAL, E },
				/* 13 */ { E, E, Lexer.GREATER, E },
				/* 14 */ { E, E, Lexer.GREATER_EQUAL, E },
				/* 15 */ { E, E, Lexer.LESS, E },
				/* 16 */ { E, E, Lexer.LESS_EQUAL, E },
				/* 17 */ { E, Lexer.CONST },
				/* 18 */ { E, Lexer.ID },
				/* 19 */ { E, CALL_HEAD, ARG_TAIL },
				/* 20 */ { ARG_TAIL, Lexer.RPAREN },
				/* 21 */ { FUN_NAME, Lexer.FUN },
				/* 22 */ { CALL_HEAD, FUN_NAME, Lexer.LPAREN },
				/* 23 */ { CALL_HEAD, E, Lexer.LPAREN },
				/* 24 */ { E, E, Lexer.COMMA, E },
				/* 25 */ { E, Lexer.VAR, Lexer.ID, Lexer.ASSIGN, E },
				/* 26 */ { E, IF_HEAD },
				/* 27 */ { E, IF_HEAD, ELSE_PART },
				/* 28 */ { -IF_HEAD, Lexer.IF, Lexer.LPAREN, E, Lexer.RPAREN, Lexer.LBRACE, E, Lexer.RBRACE },
				/* 29 */ { -ELSE_PART, Lexer.ELSE, Lexer.LBRACE, E, Lexer.RBRACE },
				/* 30 */ { -E, Lexer.WHILE, Lexer.LPAREN, E, Lexer.RPAREN, Lexer.LBRACE, E, Lexer.RBRACE },
				/* 31 */ { E, E, Lexer.ASSIGN, E },
				/* 32 */ { E, Lexer.RETURN, E },
				/* 33 */ { E, Lexer.BREAK },
				/* 34 */ { -E, Lexer.LOOP, E, Lexer.LPAREN, E, Lexer.RPAREN, Lexer.LBRACE, E, Lexer.RBRACE },
				/* 35 */ { E, Lexer.RANGE },
				/* 36 */ { -E, Lexer.SWITCH, Lexer.LPAREN, E, Lexer.RPAREN, Lexer.LBRACE, CASE_END },
				/* 37 */ { CASE_END, CASE_LIST, Lexer.RBRACE },
				/* 38 */ { CASE_LIST, CASE_LIST, Lexer.SEMICOLON, CASE_LIST },
				/* 39 */ { -CASE_LIST, Lexer.CASE, E, Lexer.COLON, Lexer.LBRACE, E, Lexer.RBRACE } };

		this.rules = new Rule[table.length];
		for (int i = 0; i < table.length; i++) {
			int[] line = table[i];
			Factor[] right = new Factor[line.length - 1];
			for (int j = 1; j < line.length; j++) {
				right[j - 1] = this.factors[line[j]];
			}
			Rule rule = new Rule(i, this.factors[Math.abs(line[0])], right, line[0] > 0);
			this.rules[i] = rule;
			if (right[0].isTerminal()) {
				this.firstRules[right[0].getID()] = rule;
			}
		}
		this.initPreTokens();
	}

	/**
	 * Gives each non-terminal the names of the tokens it can start with.
	 */
	private void initPreTokens() {
		ArrayList<LinkedHashSet<Integer>> first = new ArrayList<LinkedHashSet<Integer>>();
		for (int i = 0; i < FACTOR_COUNT; i++) {
			first.add(new LinkedHashSet<Integer>());
		}
		boolean changed = true;
		while (changed) {
			changed = false;
			for (Rule rule : this.rules) {
				Factor head = rule.getRight()[0];
				LinkedHashSet<Integer> target = first.get(rule.getLeft().getID());
				if (head.isTerminal()) {
					changed |= target.add(head.getID());
				} else {
					changed |= target.addAll(first.get(head.getID()));
				}
			}
		}
		for (int i = Factor.FIRST_NONTERMINAL; i < FACTOR_COUNT; i++) {
			StringBuilder sb = new StringBuilder();
			for (int id : first.get(i)) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(this.factors[id].getName());
			}
			this.factors[i].setStringPreToken(sb.toString());
		}
	}

	public Rule getRuleAt(int index) {
		return this.rules[index];
	}

	/**
	 * The rule that starts with this token, or null when none does (operators, separators, end of
	 * input).
	 */
	public Rule getFirstRule(int factorID) {
		if (factorID < 0 || factorID >= this.firstRules.length) {
			return null;
		}
		return this.firstRules[factorID];
	}
}
