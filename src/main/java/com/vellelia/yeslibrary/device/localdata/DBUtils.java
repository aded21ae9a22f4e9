/*
 * Bridges in-memory DataTable values and SQLite rows. Writes go through dataTable2DB, which turns
 * each typed value into what a column holds: booleans as integers, dates as epoch milliseconds and
 * decimals as doubles. Reads come back through db2DataTable, which rebuilds the typed value from a
 * cursor using the same type code. The query, update and delete helpers turn bound arguments into
 * strings, and appendSQLFilter adds a condition to hand-built SQL. The ID helpers read and advance
 * the per-table counters that SQLite keeps in sqlite_sequence.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DBUtils {

	// 获取表当前的自增序号
	public static long getIDSeed(SQLiteDatabase db, String key) {
		// The single projection string "name,seq" yields two columns, so seq is at index 1. A key
		// with no counter row gives 0, and this method writes nothing back.
		Cursor csr = db.query("sqlite_sequence", new String[] { "name,seq" }, "name=?", new String[] { key }, null, null,
				null);
		try {
			long i = 0;
			if (csr.moveToFirst()) {
				i = csr.getLong(1);
			}
			return i;
		} finally {
			csr.close();
		}
	}

	// 申请新的的ID
	public static long applyNewID(SQLiteDatabase db, String key) {
		Cursor csr = db.query("sqlite_sequence", new String[] { "name,seq" }, "name=?", new String[] { key }, null, null,
				null);
		try {
			ContentValues cv = new ContentValues();
			long i = 0;
			// The counter is read, incremented and written back, so the next call gets the next
			// number. A stored seq of 41 becomes 42 and 42 is returned; with no row for the key, a
			// row with seq 1 is inserted and 1 is returned.
			if (csr.moveToFirst()) {
				i = csr.getLong(1);
				i++;
				cv.put("seq", i);
				db.update("sqlite_sequence", cv, "name=?", new String[] { key });
			} else {
				i++;
				cv.put("name", key);
				cv.put("seq", i);
				db.insert("sqlite_sequence", null, cv);
			}
			return i;
		} finally {
			csr.close();
		}
	}

	/**
	 * Puts one typed value into ContentValues under key. A null value becomes SQL NULL whatever
	 * the type, and any type code not listed is stored through TypeConvertor.toString.
	 */
	public static void dataTable2DB(ContentValues values, String key, int dataType, Object data) {
		if (data == null) {
			values.putNull(key);
		} else {
			switch (dataType) {
			// BOOLEAN is stored as an integer here and read back as a boolean in db2DataTable.
			case DataType.INT:
			case DataType.BOOLEAN:
				values.put(key, TypeConvertor.toInteger(data));
				break;
			case DataType.DATETIME: {
				Date date = TypeConvertor.toDate(data);
				// DATETIME keeps the full millisecond time, because wrapping it in java.sql.Date
				// leaves the epoch value unchanged.
				java.sql.Date date2 = new java.sql.Date(date.getTime());
				values.put(key, date2.getTime());
				break;
			}
			case DataType.DATE:
				// DATE drops the time of day first, so two values on the same local day store the
				// same number.
				values.put(key, getOnlyDate(data).getTime());
				break;
			// NUMERIC is written as a double but read back through getString into a BigDecimal.
			case DataType.NUMERIC:
			case DataType.DOUBLE:
				values.put(key, TypeConvertor.toBigDecimal(data).doubleValue());
				break;
			case DataType.FLOAT:
				values.put(key, TypeConvertor.toBigDecimal(data).floatValue());
				break;
			case DataType.LONG:
				values.put(key, TypeConvertor.toLong(data));
				break;

			default:
				values.put(key, TypeConvertor.toString(data));
				break;
			}
		}
	}

	/**
	 * Converts a bound argument by its runtime class: a Date to epoch milliseconds, a Boolean to
	 * an integer and a Long kept as a long. Everything else, Integer and Double included, goes
	 * through TypeConvertor.toString.
	 */
	public static Object dataTable2DB(Object data) {
		if (data instanceof Date) {
			Date date = TypeConvertor.toDate(data);
			java.sql.Date date2 = new java.sql.Date(date.getTime());
			return date2.getTime();
		} else if (data instanceof Boolean) {
			return TypeConvertor.toInteger(data);
		} else if (data instanceof Long) {
			return TypeConvertor.toLong(data);
		}
		return TypeConvertor.toString(data);
	}

	/**
	 * Clears hours, minutes, seconds and milliseconds in the default time zone, so 14:35:10.250 on
	 * a day becomes 00:00:00.000 on that same day.
	 */
	public static Date getOnlyDate(Object data) {
		Date date = TypeConvertor.toDate(data);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * A stored 0 for DATETIME or DATE comes back as null, not as the epoch.
	 */
	public static Object  db2DataTable(int dataType, Cursor csr, int index) {
		Object value = null ;
		switch (dataType) {
		case DataType.INT:
			value = csr.getInt(index);
			break;
		case DataType.FLOAT:
			value = csr.getFloat(index);
			break;
		case DataType.DOUBLE:
			 value = csr.getDouble(index);
			break;
		case DataType.DATETIME: {

			long time = csr.getLong(index);
			if (time != 0) {
				value = new java.util.Date(time);
			}
			break;
		}
		case DataType.DATE: {

			long time = csr.getLong(index);
			if (time != 0) {
				value = new java.util.Date(time);
			}
			break;
		}
		case DataType.NUMERIC:
			 // NUMERIC is read as text and parsed, so its value comes back as a BigDecimal rather
			 // than a double.
			 value = TypeConvertor.toBigDecimal(csr.getString(index));
			break;
		case DataType.LONG:
			 value = csr.getLong(index);
			break;
		case DataType.BOOLEAN:
			 // Reads the integer that dataTable2DB wrote for a BOOLEAN and converts it back.
			 value = TypeConvertor.toBoolean(csr.getInt(index));
			break;
		default://string
			value = csr.getString(index);
			break;
		}
		return value;
	}

	/**
	 * Each argument goes through String.valueOf, so a null element becomes the text "null". A null
	 * array passes through as null.
	 */
	private static String[] toStringArgs(Object[] args) {
		if (args == null) {
			return null;
		}
		String[] result = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			result[i] = String.valueOf(args[i]);
		}
		return result;
	}

	public static int delete(SQLiteDatabase db, String tableName, String whereClause, Object[] whereArgs) {
		return db.delete(tableName, whereClause, toStringArgs(whereArgs));
	}

	public static int update(SQLiteDatabase db, String tableName, ContentValues values, String whereClause,
			Object[] whereArgs) {
		return db.update(tableName, values, whereClause, toStringArgs(whereArgs));
	}

	public static Cursor query(SQLiteDatabase db, String tableName, String[] columns, String selection, Object[] selectionArgs) {
		return query(db, tableName, columns, selection, selectionArgs, null, null, null);
	}
	
	//用此函数处理 where 里面的问号替换
	public static Cursor query(SQLiteDatabase db, String tableName, String[] columns, String selection, Object[] selectionArgs,
			String groupBy, String having, String orderBy) {

		String[] args = null;
		// Arguments are bound only when there is a selection. With an empty selection, any given
		// arguments are dropped and no where clause applies.
		if (!TextUtils.isEmpty(selection)) {
			args = toStringArgs(selectionArgs);
		}
		
		return db.query(tableName, columns, selection, args, groupBy, having, orderBy, null);
	}
	
	//用此函数 where 里面如果有问号
	public static Cursor rawQuery(SQLiteDatabase db, String sql, Object[] selectionArgs) {
		
		// Converts the caller's own array in place before turning it into strings, so afterwards
		// the caller sees Dates and Booleans replaced by their stored forms.
		int selectionArgsLen = selectionArgs.length;
		for (int i = 0; i < selectionArgsLen; i++) {
			selectionArgs[i] = dataTable2DB(selectionArgs[i]);
		}
		
		return db.rawQuery(sql, toStringArgs(selectionArgs)) ;
	}
	
	
	/**
	 * Joins filter with " where " when sql has no top-level where yet, and with " and " otherwise.
	 * "select * from T" with "a=1" gives "select * from T where a=1", and "select * from T where
	 * b=2" gives "select * from T where b=2 and a=1". An empty filter returns sql unchanged.
	 */
	public static String appendSQLFilter(String sql, String filter){
		if(TextUtils.isEmpty(filter)){
			return sql;
		}
		StringBuilder builder = new StringBuilder(sql);
		String s = " where ";
		if(containWhere(sql)){
			s = " and ";
		}

		builder.append(s);
		builder.append(filter);
		return builder.toString();
	}
	
	// 去掉最外层括号内的内容后判断是否含有 where
	private static boolean containWhere(String sql){
		if(sql == null  || sql.length() == 0){
			return false;
		}
		// The start of each top-level '(' is paired by list position with the end of its top-level
		// ')', so a where inside a subquery is cut away before the search.
		ArrayList<Integer> beginList = new ArrayList<Integer>();
		ArrayList<Integer> endList = new ArrayList<Integer>();
		int level = 0;
		for(int i = 0; i < sql.length(); i++) {
			char ch = sql.charAt(i);
			if(ch == '('){
				if(level == 0){
					beginList.add(i);
				}
				level++;
			}else if(ch == ')') {
				level--;
				if(level == 0){
					endList.add(i + 1);
				}
            } 
		}
		StringBuilder builder = new StringBuilder(sql.toLowerCase());
		// Deletes from the last span back to the first, so earlier begin and end offsets stay
		// valid.
		for(int i = endList.size() - 1; i >= 0; i--){
			int begin = beginList.get(i);
			int end = endList.get(i);
			builder.delete(begin, end);
		}
		

		 // For example, "select * from (select * from X where y=1) t" loses its parenthesized
		 // part, has no where left and gives false. A where at offset 0 is not counted.
		 return builder.indexOf("where") > 0;
	}

}
