/*
 * Sends a form's combo box query to the server's servlet endpoint and turns the JSON reply into
 * caption/value items. The constructor builds one Request from the app URL. When a form is given,
 * it also refreshes that form's parameters and attaches them, so every later query carries them.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComboBoxServiceProxy implements IComboBoxServiceProxy {

	/**
	 * 服务路径
	 */
	private static final String SERVICE_END = "/servlet";
	
	private Request request = null;
	
	public ComboBoxServiceProxy(IForm formMeta, IAppProxy appProxy) throws Exception {
		this.request = new Request(appProxy, appProxy.getAppData().getUrl(), SERVICE_END);
		// With a null form, no parameter refresh is done and setFormParas is never called;
		// otherwise the parameters are refreshed before they are attached.
		if (formMeta != null) {
			processPara(formMeta);
			request.setFormParas(formMeta.getParas());
		}
	}
	
	private void processPara(IForm form) throws Exception {
		if (form != null) {
			ParameterUtil paraCache = new ParameterUtil(form);
			paraCache.refreshParameter();
		}
    }
	
	@Override
	public List<Item> getComboBoxQueryItems(IAppData appData, String formKey, String fieldKey, int index, List<Object> paras, String typeDefKey) throws Exception {
		// Each argument is converted to a JSON-ready value in list order, so positions on the
		// server match positions in paras.
		JSONArray jsonParas = new JSONArray();
		for (Object obj : paras) {
			if (obj == null) {
				jsonParas.put(JSONObject.NULL);
				continue;
			}
			if (obj instanceof ItemData) {
				obj = ((ItemData)obj).toJSON();
				jsonParas.put(obj);
				continue;
			}
			if (obj instanceof JSONObject) {
				jsonParas.put(obj);
				continue;
			}
			if (obj instanceof JSONArray) {
				jsonParas.put(obj);
				continue;
			}
			// BigDecimal, Double and Float are all normalised to BigDecimal; other Number types
			// such as Integer or Long pass through unchanged.
			if (obj instanceof BigDecimal || obj instanceof Double || obj instanceof Float) {
				jsonParas.put((Object)TypeConvertor.toBigDecimal(obj));
				continue;
			}
			if (obj instanceof Number) {
				jsonParas.put(obj);
				continue;
			}
			if (obj instanceof Boolean) {
				jsonParas.put(obj);
				continue;
			}
			if (obj instanceof String) {
				jsonParas.put(obj);
				continue;
			}
			// A Date is sent as its getTime() millisecond count, not as formatted text.
			if (obj instanceof Date) {
				jsonParas.put(((Date)obj).getTime());
				continue;
			}
			// Any other type falls back to its toString() text.
			jsonParas.put(obj.toString());
		}
		Object[][] httparas = new Object[][]{ new Object[]{ "service", "ComboBoxService" }, 
											  new Object[]{ "cmd", "getQueryItems" },
											  new Object[]{ "formKey", formKey },  new Object[]{ "paras", jsonParas.toString() },  
											  new Object[]{ "fieldKey", fieldKey },  new Object[]{ "queryIndex", index },  
											  new Object[]{ "typeDefKey", typeDefKey } };
		
		// The reply is read as a JSON array of objects, one per item, kept in server order.
		JSONArray jsonArray = (JSONArray)request.doRequest(httparas);
		List<Item> list = new ArrayList<>();
		int size = jsonArray.length();
		for(int i = 0; i < size; i ++){  
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			// optString gives an empty string when caption or value is absent, so items never hold
			// null text from a missing key.
			list.add(new Item(jsonObj.optString("caption"), jsonObj.optString("value")));
		}
        return list;
	}
}
