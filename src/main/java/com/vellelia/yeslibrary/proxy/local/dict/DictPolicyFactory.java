/*
 * Chooses the query policy for a dictionary from its data object's secondary type. A composite
 * dictionary gets a CompDictPolicy built from its relation plus the metadata of each layer; any
 * other dictionary gets a DefaultDictPolicy over its own metadata.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.tools.dict.item.DictMetaDatasFactory;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaLayer;
import com.vellelia.yeslibrary.meta.dataobject.MetaRelation;

public class DictPolicyFactory {
	private static DictPolicyFactory INSTANCE;
	
	/**
	 * The instance is created on the first call and reused afterwards.
	 */
	public static DictPolicyFactory getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new DictPolicyFactory();
		}
		return INSTANCE;
	}
	
	// 创建IDictPolicy对象，根据itemKey是普通字典还是组合字典，创建不同的IDictPolicy对象
	public IDictPolicy createDictPolicy(IAppProxy proxy,String itemKey) throws Exception {
		MetaDataObject dataObj = proxy.getMetaFactory().getDataObject(itemKey);
		IDictPolicy dictPolicy=null;
		
		if(dataObj.getSecondaryType()==DataObjectSecondaryType.COMPDICT) { // 组合字典，创建CompDictPolicy对象
			MetaRelation relation=dataObj.getRelation();
			dictPolicy =new CompDictPolicy(proxy,relation);
			
			// Layer metadata is added in relation order; a layer whose item key has no data object
			// stops creation with a localized error.
			for(MetaLayer layer:relation){
				MetaDataObject layerDataObj = proxy.getMetaFactory().getDataObject(layer.getItemKey());
				if(layerDataObj == null){
					throw new RuntimeException(I18nStringUtil.getString(proxy.getContext(),
							R.string.ItemKeyNotDefined, layer.getItemKey()));                                         
				}
				
				((CompDictPolicy)dictPolicy).addMetaDatas(DictMetaDatasFactory.getInstance().getDictMetaDatas(proxy, layer.getItemKey()));
				
			}
			
		} else {  // 普通字典，创建DefaultDictPolicy对象
			dictPolicy =new DefaultDictPolicy(DictMetaDatasFactory.getInstance().getDictMetaDatas(proxy, itemKey));
		}
		
		
		return dictPolicy;
		
	}
}
