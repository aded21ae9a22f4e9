package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.datamap.struct.MapResult;

import org.json.JSONObject;

/**
 * Three overloads map the same data map key from an OID, a loaded Document or raw JSON.
 */
public interface IDataMapProxy {
	public MapResult mapInMid(String mediumKey, long oid, String dataMapKey) throws Exception;

	public MapResult mapInMid(String mediumKey, Document sourceDoc, String dataMapKey) throws Exception;

	public MapResult mapInMid(String mediumKey, JSONObject jsonObj, String dataMapKey) throws Exception;
}
