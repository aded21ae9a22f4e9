/*
 * Runs one SQL statement through execSQL as a Callable. Each argument is first converted by
 * DBUtils.dataTable2DB into a new array, leaving the caller's array unchanged, so a Date is bound
 * as epoch milliseconds and a Boolean as an integer.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public class ExecLocalDB implements Callable<Void> {

	final SQLiteDatabase database;
	final String sql;
	final Object[] args ;
	
	public ExecLocalDB(SQLiteDatabase database, String sql, Object[] args) {
		this.database = database;
		this.sql = sql;
		this.args = args ;
	}

	@Override
	public Void call() throws Exception {
		
		int size = args.length;
		Object[] values = new Object[size] ;
		for (int i = 0; i < values.length; i++) {
			values[i] = DBUtils.dataTable2DB(args[i]) ;
		}

		database.execSQL(sql, values);
		return null;
	}

}
