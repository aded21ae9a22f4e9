/*
 * Maps the script names BarcodeScanner and CreateBarCode to the BarcodeScanner and BarcodeShare
 * implementations, registered together as one cluster.
 */
package com.vellelia.yeslibrary.zxing;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;

public class ScanFunCluster extends BaseFunImplCluster {

    @Override
    public Object[][] getImplTable() {
        Object[][] metods = {
                {"BarcodeScanner", new BarcodeScanner()}
                ,{"CreateBarCode", new BarcodeShare()}
        };
        return metods;
    }
}
