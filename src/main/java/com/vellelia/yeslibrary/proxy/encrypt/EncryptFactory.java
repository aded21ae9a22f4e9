/*
 * Holds a process-wide IEncryptFactory; until setInstance installs one, getInstance lazily creates
 * a factory whose create always returns null.
 */
package com.vellelia.yeslibrary.proxy.encrypt;

public class EncryptFactory  {

	static private IEncryptFactory Instance = null;

	public static IEncryptFactory getInstance() {
		if (Instance == null) {
			Instance = new IEncryptFactory(){

				@Override
				public IEncrypt create() throws Exception {
					return null;
				}};
		}
		return Instance;
	}
	
	public static void setInstance(IEncryptFactory encryptFactory) {
		Instance=encryptFactory;
	}
}
