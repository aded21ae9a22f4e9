/*
 * Gathers the function clusters for view expressions into a single array, so that the cluster
 * types, including the BPM, dictionary and document ones, can be made callable through one
 * IFunctionProvider.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.authen.websocket.WebSocketImplCluster;
import com.vellelia.yeslibrary.baidupush.PushFunImplCluster;
import com.vellelia.yeslibrary.baidutechpush.BaiduTechPushFunImplCluster;
import com.vellelia.yeslibrary.jpush.JPushFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IFunctionProvider;

/**
 * Supplies every function cluster available to view expressions.
 */
public class ViewFunctionProvider implements IFunctionProvider
{
	/**
	 * Returns a fixed array of twenty-two clusters, none of them null, built with no-argument
	 * constructors and no configuration. A new cluster becomes visible to view expressions only
	 * once its constructor call is added to this array.
	 */
	@Override
	public IFunImplCluster[] getClusters()
	{
		// Each call builds new cluster instances, and every cluster creates its own implementation
		// table.
		return new IFunImplCluster[] {
				new ViewUtilFunImplCluster(),
				new ViewBasisFunImplCluster(), 
				new DeviceFunctionImplCluster(),
				new LocalDataFunctionImplCluster(),
				new ViewGridFunImplCluster(), 
				new ViewMapFunImplCluster(),
				new ViewQueryFunImplCluster(), 
				new ViewSessionFunImplCluster(),
				new ViewDictFunImplCluster(),
				new ViewJSONFunImplCluster(),
				new ViewBPMFunctionImplCluster(),
				new ViewBPMExtendFunctionImplCluster(),
				new ViewStyleFunImplCluster(),
				new WebSocketImplCluster(),
				new ViewMiscFunctionImplCluster(),
				new ViewDocumentFunImplCluster(),
				new HandwritingFunctionCluster(),
				new BluetoothFunctionImplCluster(),
				new ViewTaskFunctionImplCluster(),
				new PushFunImplCluster(),
				new BaiduTechPushFunImplCluster(),
				new JPushFunImplCluster()};
	}
}
