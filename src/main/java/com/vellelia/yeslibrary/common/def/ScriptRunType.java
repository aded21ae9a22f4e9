/*
 * Converts where a script runs, Client (1) or Server (2), to codes and back, with Undefined (0) as
 * the fallback in both directions.
 */
package com.vellelia.yeslibrary.common.def;

public class ScriptRunType {
	public static final int Undefined = 0;
	public static final String STR_Undefined = "Undefined";
	
	public static final int Client = 1;
	public static final String STR_Client = "Client";
	
	public static final int Server = 2;
	public static final String STR_Server = "Server";

	/**
	 * "Undefined" is not matched explicitly; it falls through to the Undefined default, as do null
	 * and unknown text.
	 */
	public static int parse(String strRunType) {
		int iRunType = Undefined;
		if (STR_Client.equalsIgnoreCase(strRunType)) {
			iRunType = Client;
		} else if (STR_Server.equalsIgnoreCase(strRunType)) {
			iRunType = Server;
		}
		return iRunType;
	}

	/**
	 * Any code other than 1 or 2, including 0 and negatives, is written as "Undefined".
	 */
	public static String toString(int iRunType) {
		String strRunType = STR_Undefined;
		switch (iRunType) {
        case Client:
        	strRunType = STR_Client;
        	break;
        case Server:
        	strRunType = STR_Server;
        	break;
		}
		return strRunType;
	}
}
