/*
 * Builds the IEncrypt named by the encrypt setting of the global mobile definition, instantiating
 * the configured class name by reflection and handing it the SecretKey content. Null is returned
 * when there is no mobile definition, setting or class name, or when the created object is not an
 * IEncrypt.
 */
package com.vellelia.yeslibrary.proxy.encrypt;

import com.vellelia.yeslibrary.common.util.ClassReflexUtil;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.mobiledef.encrypt.MetaEncryptSetting;

public class DefaultEncryptFactory implements IEncryptFactory {

	@Override
	public IEncrypt create() throws Exception {
		MetaMobileDef mobileDef = MetaFactory.getGlobalInstance().getMobileDef(null);
		MetaEncryptSetting instance = mobileDef == null ? null : mobileDef.getEncryptSetting();
		if (instance == null) {
			return null;
		}
		String impl = instance.getImpl();
		if (impl == null || impl.isEmpty()) {
			return null;
		}
		Object encrypt = ClassReflexUtil.newInstanceForName(impl);
		if(!(encrypt instanceof IEncrypt)){
			return null;
		}
		((IEncrypt) encrypt).setKey(instance.get("SecretKey").getContent());
		return (IEncrypt) encrypt;
	}
}
