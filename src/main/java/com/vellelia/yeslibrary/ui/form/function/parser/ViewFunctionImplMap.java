/*
 * Holds one shared map from view function names to their implementations; getViewInstance creates
 * it on first request and then reuses it.
 */
package com.vellelia.yeslibrary.ui.form.function.parser;

import com.vellelia.yeslibrary.parser.DefaultFunImplMap;

public class ViewFunctionImplMap extends DefaultFunImplMap {
	private static ViewFunctionImplMap instance;
	public static ViewFunctionImplMap getViewInstance() {
		if (instance == null) {
			instance = new ViewFunctionImplMap();
		}
		return instance;
	}
}
