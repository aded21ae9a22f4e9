/*
 * Provides the expression parser's built-in functions: string handling, type conversion,
 * conditionals, date arithmetic and formatting, rounding, logging and raising errors. Each private
 * inner class extends BaseFunImpl and implements eval, which receives the called function name and
 * an argument array. Most of these classes first check a minimum argument count and throw a
 * RuntimeException whose localized message carries the name and the required count. getImplTable
 * pairs each callable name with a fresh implementation instance, and that table is what the
 * cluster exposes to the parser. No function here reads the context or executor parameters.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.RoundingMode;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.DateUtil;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.NumericUtil;
import com.vellelia.yeslibrary.common.util.SimpleStringFormat;
import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.exception.ParserException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

public class InnerFunImplCluster extends BaseFunImplCluster {
	
	/**
	 * Package-private, so only code in the parser package can create this cluster.
	 */
	InnerFunImplCluster() {

	}

	/**
	 * Converts the first argument to text and upper-cases it with the default locale rules of
	 * String.toUpperCase.
	 */
	private class ToUpperImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			} else {
				String value = TypeConvertor.toString(args[0]);
				// Extra arguments beyond the first are ignored here, as in the other
				// single-argument functions.
				return value.toUpperCase();
			}
		}
	}

	private class ToLowerImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			} else {
				String value = TypeConvertor.toString(args[0]);
				return value.toLowerCase();
			}
		}
	}

	private class TrimImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			} else {
				String value = TypeConvertor.toString(args[0]);
				return value.trim();
			}
		}
	}

	private class ToLongImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			} else {
				return TypeConvertor.toLong(args[0]);
			}
		}
	}

	/**
	 * Returns true when the first argument equals any later argument. With only one argument the
	 * loop never runs and the result is false.
	 */
	private class InListImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			boolean result = false;
			Object value = args[0];
			// The choice between case-insensitive and equals comparison depends only on the first
			// argument's type. InList("abc", "ABC") is true, while numbers must match equals
			// exactly.
			boolean isString = value instanceof String;
			for (int i = 1, length = args.length; i < length; i++) {
				Object tmpValue = args[i];
				if (isString) {
					if (((String) value).equalsIgnoreCase((String) tmpValue)) {
						result = true;
						break;
					}
				} else {
					// A null first argument matches only a null candidate, so equals is never
					// called on null.
					if (value == null ? tmpValue == null : value.equals(tmpValue)) {
						result = true;
						break;
					}
				}

			}
			return result;
		}
	}

	/**
	 * Returns the first n characters. String.substring throws if n is negative or larger than the
	 * text length, so Left("abc", 5) fails rather than returning "abc".
	 */
	private class LeftImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 2) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 2));
			}
			String string1 = TypeConvertor.toString(args[0]);
			Integer length = TypeConvertor.toInteger(args[1]);
			return string1.substring(0, length);
		}
	}

	/**
	 * Returns the last n characters by starting at length minus n. Right("abcdef", 2) starts at
	 * index 4 and gives "ef". An n larger than the length gives a negative start, and substring
	 * throws.
	 */
	private class RightImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 2) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 2));
			}
			String string1 = TypeConvertor.toString(args[0]);
			Integer length = TypeConvertor.toInteger(args[1]);
			return string1.substring(string1.length() - length);
		}
	}

	/**
	 * The position is zero-based and the third argument is a count, not an end index.
	 * Mid("abcdef", 1, 3) takes substring(1, 4) and gives "bcd".
	 */
	private class MidImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 3) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 3));
			} else {
				String string1 = TypeConvertor.toString(args[0]);
				Integer pos = TypeConvertor.toInteger(args[1]);
				Integer length = TypeConvertor.toInteger(args[2]);
				return string1.substring(pos, pos + length);
			}
		}
	}

	/**
	 * Counts UTF-16 chars of the converted text, as String.length does.
	 */
	private class LengthImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			String value = TypeConvertor.toString(args[0]);
			return value.length();
		}
	}

	/**
	 * Returns the zero-based index of the first occurrence of the second argument, or -1 when
	 * String.indexOf finds none.
	 */
	private class IndexOfImpl extends BaseFunImpl {

		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 2) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 2));
			}
			String value = TypeConvertor.toString(args[0]);
			String str = TypeConvertor.toString(args[1]);
			return value.indexOf(str);
		}
	}

	private class ToIntImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			} else {
				return TypeConvertor.toInteger(args[0]);
			}
		}
	}

	private class ToDecimalImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			} else {
				return TypeConvertor.toBigDecimal(args[0]);
			}
		}
	}

	private class ToStringImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			} else {
				return TypeConvertor.toString(args[0]);
			}
		}
	}

	/**
	 * Inline if: returns the second argument when the first converts to true, otherwise the third.
	 * A false condition with no third argument yields null rather than an error.
	 */
	private class IIFImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			Object value = null;
			boolean controlValue = TypeConvertor.toBoolean(args[0]);
			if (controlValue) {
				// The second argument is required only on the true branch, so IIF(false) passes
				// but IIF(true) throws.
				if (args.length < 2) {
					throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 2));
				} else {
					value = args[1];
				}
			} else {
				if (args.length > 2) {
					value = args[2];
				}
			}
			return value;
		}
	}

	/**
	 * Walks the arguments as condition/value pairs and returns the value paired with the first
	 * true condition. IIFS(false, "a", true, "b") gives "b". If no condition holds, or a trailing
	 * condition has no value, the result is null.
	 */
	private class IIFSImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			Object value = null;
			int length = args.length;
			boolean controlValue = TypeConvertor.toBoolean(args[0]);
			// Even indexes hold conditions and odd indexes hold values. Each odd index is checked
			// against the condition just before it.
			for (int i = 0; i < length; i++) {
				if (i % 2 == 0) {
					// 控制
					controlValue = TypeConvertor.toBoolean(args[i]);
				} else {
					if (controlValue) {
						value = args[i];
						break;
					}
				}
			}
			return value;
		}
	}

	/**
	 * Prints the first argument through LogUtils and always returns true, so it can be used inside
	 * a boolean expression.
	 */
	private class OUTImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			String info = TypeConvertor.toString(args[0]);
			LogUtils.println(info);
			return true;
		}
	}

	/**
	 * Tests only the Java null reference; an empty string counts as not null.
	 */
	private class IsNullImpl extends BaseFunImpl {

		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			return args[0] == null;
		}

	}

	private class ToBoolImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			return TypeConvertor.toBoolean(args[0]);
		}
	}

	/**
	 * Arguments are ordered date, unit, amount, but DateUtil.dateAdd takes them as unit, amount,
	 * date. The unit is read with toString, so a null unit throws a NullPointerException.
	 */
	private class DateAddImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 3) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 3));
			}
			return DateUtil.dateAdd(args[1].toString(), TypeConvertor.toInteger(args[2]), TypeConvertor.toDate(args[0]));
		}
	}

	/**
	 * Returns the difference end minus start in the named unit. The result is negative when the
	 * end date is earlier.
	 */
	private class DateDiffImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 3) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 3));
			}
			java.util.Date startDate = TypeConvertor.toDate(args[0]);
			java.util.Date endDate = TypeConvertor.toDate(args[1]);
			String unit = TypeConvertor.toString(args[2]);
			// A blank unit or a date that converts to null throws a ParserException instead of
			// returning a value.
			if (StringUtil.isBlankOrNull(unit) || startDate == null || endDate == null) {
				throw new ParserException(4, new ErrorInfo(R.string.UnexceptedInput, "DateDiff"));
			}
			java.util.Calendar sc = java.util.Calendar.getInstance();
			sc.setTime(startDate);
			java.util.Calendar ec = java.util.Calendar.getInstance();
			ec.setTime(endDate);
			// Year difference compares calendar years only, so Dec 31 to Jan 1 of the next year
			// gives 1.
			if (unit.equalsIgnoreCase("yyyy")) {
				return ec.get(java.util.Calendar.YEAR) - sc.get(java.util.Calendar.YEAR);
			}
			// Months are counted as year*12+month, so Jan 31 to Feb 1 of the same year gives 1
			// even though one day passed.
			if (unit.equalsIgnoreCase("m")) {
				return ec.get(java.util.Calendar.YEAR) * 12 + ec.get(java.util.Calendar.MONTH)
						- (sc.get(java.util.Calendar.YEAR) * 12 + sc.get(java.util.Calendar.MONTH));
			}
			// Day, hour, minute and second units divide the millisecond gap with long division,
			// which truncates toward zero: a 36-hour gap gives 1 for "d". Calendar days crossing a
			// daylight-saving change can therefore come out a day short.
			if (unit.equalsIgnoreCase("d")) {
				return (ec.getTimeInMillis() - sc.getTimeInMillis()) / (60 * 60 * 24 * 1000);
			}
			if (unit.equalsIgnoreCase("h")) {
				return (ec.getTimeInMillis() - sc.getTimeInMillis()) / (60 * 60 * 1000);
			}
			// "n" selects minutes, since "m" is already taken by months.
			if (unit.equalsIgnoreCase("n")) {
				return (ec.getTimeInMillis() - sc.getTimeInMillis()) / (60 * 1000);
			}
			if (unit.equalsIgnoreCase("s")) {
				return (ec.getTimeInMillis() - sc.getTimeInMillis()) / 1000;
			}
			// Any unit other than the six above falls through and yields null.
			return null;
		}

	}

	/**
	 * Uses the current date and time when called with no argument; this is the only date function
	 * here without an argument check.
	 */
	private class DayOfWeekImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			java.util.Date date = null;
			if (args.length > 0) {
				date = TypeConvertor.toDate(args[0]);
			}
			else
			{
				date = new Date();
			}
			return DateUtil.getWeekDay(date);
		}
	}

	/**
	 * Turns a value into text, with an optional pattern for decimals and dates. Null and types
	 * other than BigDecimal, Integer, Long, Date and Boolean give an empty string.
	 */
	private class FormatImpl extends BaseFunImpl {

		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			Object value = args[0];
			String format = null;
			if (args.length > 1) {
				format = TypeConvertor.toString(args[1]);
			}
			String s = "";
			if (value != null) {
				if (value instanceof BigDecimal) {
					BigDecimal decimal = (BigDecimal) value;
					if (format == null) {
						s = decimal.toString();
					} else {
						// The decimal goes through doubleValue before formatting, so digits beyond
						// double precision are lost. For example, pattern "0.00" on 1.5 gives
						// "1.50", using the default locale's symbols.
						DecimalFormat df = new DecimalFormat(format);
						s = df.format(decimal.doubleValue());
					}
				} else if (value instanceof Integer) {
					s = value.toString();
				} else if (value instanceof Long) {
					s = value.toString();
				} else if (value instanceof Date) {
					java.util.Date date = (java.util.Date) value;
					if (format == null) {
						s = date.toString();
					} else {
						// Dates use SimpleDateFormat with the default locale, so month and day
						// names follow the device locale.
						java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(format, Locale.getDefault());
						s = sdf.format(date);
					}
				} else if (value instanceof Boolean) {
					s = value.toString();
				}
			}
			return s;
		}

	}

	/**
	 * Parses text into a date, using the pattern "yyyy-MM-dd" unless a second argument overrides
	 * it.
	 */
	private class ToDateImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			String s = TypeConvertor.toString(args[0]);
			String format = "yyyy-MM-dd";
			if (args.length > 1) {
				format = TypeConvertor.toString(args[1]);
			}
			return DateUtil.getDate(s, format);
		}

	}

	private class ReplaceImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 3) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 3));
			}
			String string1 = TypeConvertor.toString(args[0]);
			String placeholder = TypeConvertor.toString(args[1]);
			String replacement = TypeConvertor.toString(args[2]);
			return StringUtil.replaceAll(string1, placeholder, replacement);
		}
	}

	/**
	 * Rounds a number to a given number of decimal places. With no arguments it returns the
	 * Integer 0 instead of a BigDecimal.
	 */
	private class RoundImpl extends BaseFunImpl {

		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {

			if (args.length <= 0) {
				return 0;
			}

			BigDecimal bd = TypeConvertor.toBigDecimal(args[0]);
			int decimalDigit = 0;
			// An empty-text second argument keeps the scale at 0. A null second argument throws
			// here because toString is called on it directly.
			if (args.length > 1 && !args[1].toString().isEmpty()) {
				decimalDigit = TypeConvertor.toInteger(args[1]);
			}
			// Without a third argument, this default mode number is mapped by
			// NumericUtil.roundMode. Otherwise RoundingMode.parse turns the mode text into a
			// number.
			int roundingMode = 4;
			if (args.length > 2) {
				roundingMode = RoundingMode.parse(TypeConvertor.toString(args[2]));
			}
			// setScale can also add places: rounding 2.3 to 2 digits returns 2.30.
			return bd.setScale(decimalDigit, NumericUtil.roundMode(roundingMode));
		}
	}

	private class GetAmountInWordsImpl extends BaseFunImpl {

		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			BigDecimal amount = TypeConvertor.toBigDecimal(args[0]);
			return NumericUtil.getAmountInWords(amount);
		}
	}

	/**
	 * Passes the whole argument array with start offset 1, so the placeholders in the format text
	 * are filled from the second argument onward.
	 */
	private class ReplaceByPosImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			String format = TypeConvertor.toString(args[0]);
			return SimpleStringFormat.format(format, args, 1);
		}
	}

	/**
	 * Returns false as soon as any argument converts to false. With no arguments the result stays
	 * true.
	 */
	private class AndImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			boolean result = true;
			for(Object value : args) {
				boolean tmpResult = TypeConvertor.toBoolean(value);
				if (!tmpResult) {
					result = false;
					break;
				}
			}
			return result;
		}
	}
	
	/**
	 * Always throws a ParserException carrying the given text and never returns a value.
	 */
	private class RaiseErrImpl extends BaseFunImpl {
		@Override
		public Object eval(String name, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			String info = TypeConvertor.toString(args[0]);
			throw new ParserException(6, info);
		}
	}

	/**
	 * Builds a new table on every call, so each call creates a separate set of implementation
	 * instances. Each row holds the callable name followed by its implementation.
	 */
	@Override
	public Object[][] getImplTable() {
		return new Object[][] { { "InList", new InListImpl() }, { "Left", new LeftImpl() }, { "Right", new RightImpl() }, { "Mid", new MidImpl() }, { "Length", new LengthImpl() },
				{ "IndexOf", new IndexOfImpl() }, { "ToInt", new ToIntImpl() }, { "ToDecimal", new ToDecimalImpl() }, { "ToString", new ToStringImpl() }, { "IIF", new IIFImpl() },
				{ "IIFS", new IIFSImpl() }, { "OUT", new OUTImpl() }, { "ToLong", new ToLongImpl() }, { "ToLower", new ToLowerImpl() }, { "Trim", new TrimImpl() }, { "ToUpper", new ToUpperImpl() },
				{ "IsNull", new IsNullImpl() }, { "ToBool", new ToBoolImpl() }, { "Format", new FormatImpl() }, { "DateAdd", new DateAddImpl() }, { "DateDiff", new DateDiffImpl() },
				{ "DayOfWeek", new DayOfWeekImpl() }, { "ToDate", new ToDateImpl() }, { "Replace", new ReplaceImpl() }, { "Round", new RoundImpl() },
				{ "GetAmountInWords", new GetAmountInWordsImpl() }, { "ReplaceByPos", new ReplaceByPosImpl() }, { "And", new AndImpl() }, { "RaiseErr", new RaiseErrImpl() } };
	}

}
