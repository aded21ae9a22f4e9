/*
 * Maps a source, given as an OID, a Document or a JSON object, through the named map into the
 * target form, returning a MapResult.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.datamap.struct.MapResult;

import org.json.JSONObject;

public interface IDataMapProxy {
	public MapResult mapInMid(String mapKey, long srcOID, String tgtFormKey) throws Exception;

	public MapResult mapInMid(String mapKey, Document sourceDoc, String tgtFormKey) throws Exception;

	public MapResult mapInMid(String mapKey, JSONObject jsonObj, String tgtFormKey) throws Exception;
}
