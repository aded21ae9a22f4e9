/*
 * Creates objects from a fixed set of class-name strings, and gives the string back for an object,
 * without reflection. The strings are not the Java names of the imported classes:
 * "com.vellelia.yigo.struct.datatable.DataTable", for example, creates this package's DataTable.
 * Both methods must list the same pairs for a value to round trip.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.bpm.BPMInplaceToolBarCallback;
import com.vellelia.yeslibrary.bpm.BatchOperationInplaceToolBarCallback;
import com.vellelia.yeslibrary.bpm.LoadWorkitemInplaceToolBarCallback;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.proxy.encrypt.AESEncrypt;

// Maps known class names to instances created with new, and back.
public class ClassReflexUtil {
    /**
     * Unknown names give null. A null name throws NullPointerException, as any switch on a null
     * String does.
     */
    public static Object newInstanceForName(String className) {
        switch (className) {
        case "com.vellelia.yes.bpm.meta.transform.WorkitemInfo":
            return new WorkitemInfo();
        case "com.vellelia.yigo.struct.datatable.DataTable":
            return new DataTable();
        case "com.vellelia.yes.bpm.BPMInplaceToolBarCallback":
            return new BPMInplaceToolBarCallback();
        case "com.vellelia.yes.bpm.LoadWorkitemInplaceToolBarCallback":
            return new LoadWorkitemInplaceToolBarCallback();
        case "com.vellelia.yes.bpm.BatchOperationInplaceToolBarCallback":
            return new BatchOperationInplaceToolBarCallback();
        case "com.vellelia.yeslibrary.proxy.encrypt.AESEncrypt":
            return new AESEncrypt();
        default:
            return null;
        }
    }
    /**
     * Null or unlisted objects give null. The first matching instanceof wins, so a subclass of a
     * listed type gets that type's name.
     */
    public static String getClassNameByObject(Object value){
    	if(value instanceof WorkitemInfo){
    		return "com.vellelia.yes.bpm.meta.transform.WorkitemInfo";
        }else if (value instanceof DataTable) {
    		return "com.vellelia.yigo.struct.datatable.DataTable";
        }else if(value instanceof BPMInplaceToolBarCallback){
        	return "com.vellelia.yes.bpm.BPMInplaceToolBarCallback";
        }else if(value instanceof LoadWorkitemInplaceToolBarCallback){
        	return "com.vellelia.yes.bpm.LoadWorkitemInplaceToolBarCallback";
        }else if(value instanceof BatchOperationInplaceToolBarCallback){
        	return "com.vellelia.yes.bpm.BatchOperationInplaceToolBarCallback";
        }else if(value instanceof AESEncrypt){
        	return "com.vellelia.yeslibrary.proxy.encrypt.AESEncrypt";
        }
    	return null;
    }
}
