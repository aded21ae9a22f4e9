package com.vellelia.yeslibrary.parser;

/**
 * A grammar symbol. IDs below FIRST_NONTERMINAL are terminals, the token IDs the Lexer returns;
 * the others are non-terminals (51 is the expression).
 */
public class Factor {
	public static final int FIRST_NONTERMINAL = 51;

	private final int id;
	private final String name;
	private String stringPreToken = null;

	public Factor(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getID() {
		return this.id;
	}

	public boolean isTerminal() {
		return this.id < FIRST_NONTERMINAL;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * For a non-terminal, the names of the tokens it can start with, for error messages; for a
	 * terminal, its name.
	 */
	public String getStringPreToken() {
		return this.stringPreToken != null ? this.stringPreToken : this.name;
	}

	void setStringPreToken(String stringPreToken) {
		this.stringPreToken = stringPreToken;
	}
}
