/*
 * Empty marker interface; IMetaFactory registers and returns implementations of it by string key.
 */
package com.vellelia.yeslibrary.meta.factory;

public interface IExtendMetaFactory {
}
