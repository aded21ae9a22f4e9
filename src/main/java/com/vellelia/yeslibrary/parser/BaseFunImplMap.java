/*
 * Registry from function names to IFunImpl implementations. Entries are added one by one, from
 * cluster tables, from arrays of clusters, or from a provider's clusters. Each path ends in the
 * same map, and lookups go through containsFun and getFunctionImpl.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.parser.base.IFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IFuncImplMap;
import com.vellelia.yeslibrary.parser.base.IFunctionProvider;

public class BaseFunImplMap implements IFuncImplMap {
	
	private StringHashMap<IFunImpl> functionImplMap =  null;
	
	public BaseFunImplMap() {
		functionImplMap = new StringHashMap<IFunImpl>();
	}

	/**
	 * Registering a name that is already present replaces the earlier implementation.
	 */
	public void regFunctionImpl(String name, IFunImpl impl) {
		functionImplMap.put(name, impl);
	}
	
	/**
	 * Each table row lists one or more names followed by the implementation. For example, the row
	 * {"abs", "ABS", impl} has nameCount 2, so both names map to impl. A null table registers
	 * nothing.
	 */
	public void regFunctionImplCluster(IFunImplCluster cluster) {
		Object[][] implTable = cluster.getImplTable();
		int length = implTable == null ? 0 : implTable.length;
		Object[] line = null;
		for(int i = 0; i < length; i++) {
			line = implTable[i];
			// the last entry of a line is the implementation, the others are its names
			int nameCount = line.length - 1;
			IFunImpl impl = (IFunImpl) line[nameCount];
			String name = null;
			for(int j = 0; j < nameCount; j++) {
				name = (String)line[j];
				functionImplMap.put(name, impl);
			}
		}
	}

	/**
	 * The array must not be null, since its length is read without a check.
	 */
	public void regFunctionImplCluster(IFunImplCluster clusters[]) {
		int length = clusters.length;
		IFunImplCluster cluster = null;
		for(int i = 0; i < length; i++) {
			cluster = clusters[i];
			regFunctionImplCluster(cluster);
		}
	}
	
	/**
	 * A provider whose getClusters returns null adds nothing.
	 */
	public void regFunctionProvider(IFunctionProvider provider) {
		IFunImplCluster[] clusters = provider.getClusters();
		if (clusters != null) {
			this.regFunctionImplCluster(clusters);
		}
	}
	
	
	public boolean containsFun(String name) {
		return functionImplMap.containsKey(name);
	}

	public IFunImpl getFunctionImpl(String name) {
		return functionImplMap.get(name);
	}


}
