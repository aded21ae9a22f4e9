/*
 * Maps form keys to FormRights for one user; it does no locking itself, and RightsProvider touches
 * it only inside blocks synchronized on RightsProvider.class.
 */
package com.vellelia.yeslibrary.common.struct.rights;

import java.util.HashMap;

public class FormRightsCache {

	private HashMap<String, FormRights> caches = new HashMap<String, FormRights>();

	public FormRights getFormRights(String formKey) {  //通过表单key 获取表单权限对象
		// Returns null for a key never put or already removed.
		return caches.get(formKey);
	}

	public boolean containsKey(String formKey) {  // 是否包含表单key
		return caches.containsKey(formKey);
	}

	public void put(String formKey, FormRights formRights) {  // 根据formKey 增加表单权限
		caches.put(formKey, formRights);
	}

	public void remove(String formKey) {  // 移除指定表单缓存的表单权限
		if (caches.containsKey(formKey)) {
			caches.remove(formKey);
		}
	}

}
