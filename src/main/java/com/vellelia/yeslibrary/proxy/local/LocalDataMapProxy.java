/*
 * Implements data mapping for local use: all three mapInMid overloads, whether given a source OID,
 * a Document or a JSON object, return null without mapping anything, so callers must accept a null
 * MapResult.
 */
package com.vellelia.yeslibrary.proxy.local;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.datamap.struct.MapResult;
import com.vellelia.yeslibrary.proxy.IDataMapProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;

/*
离线模式下应该不需要启用任何中间表映射
 */
public class LocalDataMapProxy implements IDataMapProxy {

	private final IAppProxy proxy;
    public LocalDataMapProxy(IForm form, IAppProxy proxy){
        this.proxy = proxy;
    }
	
	@Override
	public MapResult mapInMid(String mapKey, long srcOID, String tgtFormKey) throws Exception {
		return null;
	}

	@Override
	public MapResult mapInMid(String mapKey, Document doc, String tgtFormKey) throws Exception {
		return null;
	}

	@Override
	public MapResult mapInMid(String mapKey, JSONObject jsonObject, String tgtFormKey) throws Exception {
		return null;
	}
}
