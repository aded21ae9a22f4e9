/*
 * An empty base class of LocalDataManager that declares no members.
 */
package com.vellelia.yeslibrary.device.localdata;

public class LocalDataBaseManager {
}
