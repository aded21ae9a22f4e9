package com.vellelia.yeslibrary.parser;

/**
 * Splits an expression into tokens. next returns the token ID, or -1 at the end of input, and
 * leaves the token's text in getLexValue (for a string constant its content without quotes),
 * getFullLexValue (the text as written) and, for a name written object.name, the object part in
 * getObject. For constants (16) getType gives 0 long, 1 decimal, 2 string, 3 boolean or 4 null.
 *
 * Names followed by "(" are function names (14); other names are identifiers (15), and the
 * keywords below are matched ignoring case. Line comments ("//") and block comments are
 * skipped. A ";" followed only by "}", ";" or the end of input is skipped, so statements may end
 * with ";". A "-" directly before a digit is a sign where an operand is expected. Any other
 * character comes back as UNKNOWN, which no rule accepts.
 */
public class Lexer {
	public static final int PLUS = 0;
	public static final int CONCAT = 1;
	public static final int MINUS = 2;
	public static final int MULTIPLY = 3;
	public static final int DIVIDE = 4;
	public static final int OR = 5;
	public static final int AND = 6;
	public static final int EQUAL = 7;
	public static final int ASSIGN = 8;
	public static final int NOT_EQUAL = 9;
	public static final int GREATER = 10;
	public static final int GREATER_EQUAL = 11;
	public static final int LESS = 12;
	public static final int LESS_EQUAL = 13;
	public static final int FUN = 14;
	public static final int ID = 15;
	public static final int CONST = 16;
	public static final int RPAREN = 17;
	public static final int LPAREN = 18;
	public static final int COMMA = 19;
	public static final int LBRACE = 20;
	public static final int RBRACE = 21;
	public static final int ELSE = 22;
	public static final int IF = 23;
	public static final int WHILE = 24;
	public static final int VAR = 25;
	public static final int SEMICOLON = 26;
	public static final int RETURN = 27;
	public static final int BREAK = 28;
	public static final int NOT = 29;
	public static final int SWITCH = 30;
	public static final int CASE = 31;
	/**
	 * A braced block read as one string (when the parser asks for it); the value is the text
	 * between the outer braces.
	 */
	public static final int RANGE = 32;
	public static final int COLON = 33;
	public static final int LOOP = 34;
	public static final int UNKNOWN = 35;

	static final String[] TOKEN_NAMES = { "+", "&", "-", "*", "/", "||", "&&", "==", "=", "!=", ">", ">=", "<",
			"<=", "function", "identifier", "constant", ")", "(", ",", "{", "}", "else", "if", "while", "var", ";",
			"return", "break", "!", "switch", "case", "{...}", ":", "loop", "?" };

	private static final String[] KEYWORDS = { "else", "if", "while", "var", "return", "break", "switch", "case",
			"loop" };
	private static final int[] KEYWORD_IDS = { ELSE, IF, WHILE, VAR, RETURN, BREAK, SWITCH, CASE, LOOP };

	private String content = "";
	private int pos = 0;
	private int lastID = -1;

	private String lexValue = null;
	private String fullLexValue = null;
	private String object = null;
	private int type = -1;

	public Lexer() {
	}

	public Lexer(String content) {
		this.setContent(content);
	}

	public void setContent(String content) {
		this.content = content == null ? "" : content;
		this.pos = 0;
		this.lastID = -1;
		this.lexValue = null;
		this.fullLexValue = null;
		this.object = null;
		this.type = -1;
	}

	public String getLexValue() {
		return this.lexValue;
	}

	public String getFullLexValue() {
		return this.fullLexValue;
	}

	public String getObject() {
		return this.object;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * Reads braced blocks as strings.
	 */
	public int next() {
		return this.next(true);
	}

	/**
	 * @param slAsString
	 *            true reads a braced block as one RANGE token; false returns "{" as LBRACE so it
	 *            opens a statement list
	 */
	public int next(boolean slAsString) {
		int id = this.read(slAsString);
		this.lastID = id;
		return id;
	}

	private int read(boolean slAsString) {
		this.object = null;
		this.type = -1;
		while (true) {
			this.skipBlank();
			int length = this.content.length();
			if (this.pos >= length) {
				this.lexValue = null;
				this.fullLexValue = null;
				return -1;
			}
			int start = this.pos;
			char c = this.content.charAt(this.pos);
			if (c == ';') {
				this.pos++;
				int after = this.pos;
				this.skipBlank();
				boolean last = this.pos >= length || this.content.charAt(this.pos) == '}'
						|| this.content.charAt(this.pos) == ';';
				this.pos = after;
				if (last) {
					continue;
				}
				return this.token(SEMICOLON, start);
			}
			if (isDigit(c) || (c == '-' && this.expectOperand() && this.pos + 1 < length
					&& isDigit(this.content.charAt(this.pos + 1)))) {
				return this.readNumber(start);
			}
			if (c == '"' || c == '\'') {
				return this.readString(c, start);
			}
			if (Character.isLetter(c) || c == '_') {
				return this.readName(start);
			}
			if (c == '{' && slAsString) {
				return this.readRange(start);
			}
			this.pos++;
			switch (c) {
			case '{':
				return this.token(LBRACE, start);
			case '}':
				return this.token(RBRACE, start);
			case '(':
				return this.token(LPAREN, start);
			case ')':
				return this.token(RPAREN, start);
			case ',':
				return this.token(COMMA, start);
			case ':':
				return this.token(COLON, start);
			case '+':
				return this.token(PLUS, start);
			case '-':
				return this.token(MINUS, start);
			case '*':
				return this.token(MULTIPLY, start);
			case '/':
				return this.token(DIVIDE, start);
			case '&':
				return this.token(this.follows('&') ? AND : CONCAT, start);
			case '|':
				return this.token(this.follows('|') ? OR : UNKNOWN, start);
			case '=':
				return this.token(this.follows('=') ? EQUAL : ASSIGN, start);
			case '!':
				return this.token(this.follows('=') ? NOT_EQUAL : NOT, start);
			case '>':
				return this.token(this.follows('=') ? GREATER_EQUAL : GREATER, start);
			case '<':
				if (this.follows('=')) {
					return this.token(LESS_EQUAL, start);
				}
				return this.token(this.follows('>') ? NOT_EQUAL : LESS, start);
			default:
				return this.token(UNKNOWN, start);
			}
		}
	}

	/**
	 * True after a token that cannot end an operand, so a "-" there is a sign.
	 */
	private boolean expectOperand() {
		switch (this.lastID) {
		case FUN:
		case ID:
		case CONST:
		case RPAREN:
		case RBRACE:
		case BREAK:
		case RANGE:
			return false;
		default:
			return true;
		}
	}

	private boolean follows(char c) {
		if (this.pos < this.content.length() && this.content.charAt(this.pos) == c) {
			this.pos++;
			return true;
		}
		return false;
	}

	private int token(int id, int start) {
		this.lexValue = this.content.substring(start, this.pos);
		this.fullLexValue = this.lexValue;
		return id;
	}

	private void skipBlank() {
		int length = this.content.length();
		while (this.pos < length) {
			char c = this.content.charAt(this.pos);
			if (Character.isWhitespace(c)) {
				this.pos++;
			} else if (c == '/' && this.pos + 1 < length && this.content.charAt(this.pos + 1) == '/') {
				while (this.pos < length && this.content.charAt(this.pos) != '\n') {
					this.pos++;
				}
			} else if (c == '/' && this.pos + 1 < length && this.content.charAt(this.pos + 1) == '*') {
				int end = this.content.indexOf("*/", this.pos + 2);
				this.pos = end < 0 ? length : end + 2;
			} else {
				break;
			}
		}
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	private int readNumber(int start) {
		int length = this.content.length();
		this.pos++;
		boolean decimal = false;
		while (this.pos < length) {
			char c = this.content.charAt(this.pos);
			if (isDigit(c)) {
				this.pos++;
			} else if (c == '.' && !decimal && this.pos + 1 < length && isDigit(this.content.charAt(this.pos + 1))) {
				decimal = true;
				this.pos++;
			} else {
				break;
			}
		}
		this.type = decimal ? 1 : 0;
		return this.token(CONST, start);
	}

	/**
	 * A backslash takes the next character literally (\n and \t give newline and tab). An
	 * unclosed string runs to the end of input.
	 */
	private int readString(char quote, int start) {
		int length = this.content.length();
		StringBuilder sb = new StringBuilder();
		this.pos++;
		while (this.pos < length) {
			char c = this.content.charAt(this.pos++);
			if (c == quote) {
				break;
			}
			if (c == '\\' && this.pos < length) {
				c = this.content.charAt(this.pos++);
				if (c == 'n') {
					c = '\n';
				} else if (c == 't') {
					c = '\t';
				}
			}
			sb.append(c);
		}
		this.type = 2;
		this.lexValue = sb.toString();
		this.fullLexValue = this.content.substring(start, this.pos);
		return CONST;
	}

	/**
	 * Reads to the matching "}", skipping braces inside quotes. An unclosed block runs to the end
	 * of input.
	 */
	private int readRange(int start) {
		int length = this.content.length();
		int depth = 0;
		char quote = 0;
		int end = length;
		while (this.pos < length) {
			char c = this.content.charAt(this.pos++);
			if (quote != 0) {
				if (c == '\\') {
					this.pos++;
				} else if (c == quote) {
					quote = 0;
				}
			} else if (c == '/' && this.pos < length
					&& (this.content.charAt(this.pos) == '/' || this.content.charAt(this.pos) == '*')) {
				this.pos--;
				this.skipBlank();
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '{') {
				depth++;
			} else if (c == '}' && --depth == 0) {
				end = this.pos - 1;
				break;
			}
		}
		this.pos = Math.min(this.pos, length);
		this.type = 2;
		this.lexValue = this.content.substring(start + 1, Math.max(start + 1, Math.min(end, length)));
		this.fullLexValue = this.content.substring(start, this.pos);
		return RANGE;
	}

	/**
	 * Letters, digits, "_" and "."; the text after the last "." is the name and the text before
	 * it the object.
	 */
	private int readName(int start) {
		int length = this.content.length();
		while (this.pos < length) {
			char c = this.content.charAt(this.pos);
			if (Character.isLetterOrDigit(c) || c == '_' || c == '.') {
				this.pos++;
			} else {
				break;
			}
		}
		String text = this.content.substring(start, this.pos);
		this.fullLexValue = text;
		this.lexValue = text;
		for (int i = 0; i < KEYWORDS.length; i++) {
			if (KEYWORDS[i].equalsIgnoreCase(text)) {
				return KEYWORD_IDS[i];
			}
		}
		if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
			this.type = 3;
			return CONST;
		}
		if ("null".equalsIgnoreCase(text)) {
			this.type = 4;
			return CONST;
		}
		int dot = text.lastIndexOf('.');
		if (dot >= 0) {
			this.object = text.substring(0, dot);
			this.lexValue = text.substring(dot + 1);
		}
		int after = this.pos;
		this.skipBlank();
		boolean function = this.pos < length && this.content.charAt(this.pos) == '(';
		this.pos = after;
		return function ? FUN : ID;
	}
}
