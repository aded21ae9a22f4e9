/*
 * Connects the barcode features to the app. On application creation it sets the form barcode
 * preview screen and registers the scan function cluster. On service initialisation it registers
 * the barcode component builder and returns false.
 */
package com.vellelia.yeslibrary.zxing;

import android.app.Application;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.IPlugin;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.function.parser.ViewFunctionImplMap;
import com.vellelia.yeslibrary.zxing.barcode.BarCoderBuilder;

public class ZXingPlugin implements IPlugin {
    @Override
    public void initInApplicationOnCreate(Application context) {
        // AppInterface uses this class as the screen for form barcode previews.
        AppInterface.formBarCodePreviewClass = FormBarCodePreviewActivity.class;

        ViewFunctionImplMap.getViewInstance()
            .regFunctionImplCluster(
                new ScanFunCluster()
            );
    }
    @Override
    public boolean initInService(Application context) {
        // BARCODER: component type of the barcode label
        UIBuilderMap.registerCustomComponentBuilder(ControlType.BARCODER, BarCoderBuilder.class);
        return false;
    }
}
