/*
 * Builds the dependency metadata a form uses to recompute values and UI state. The first piece is
 * a value graph whose arcs run from a referenced key to the key whose default value depends on it.
 * The second is a map of components that have a default but no dependencies. The third is a
 * reverse index from each referenced key to the keys, tagged by kind, that must be refreshed when
 * it changes. init processes the lookup's components and the tab items and rejects cyclic value
 * dependencies; registerOperations adds operation enable and visible dependencies.
 * getValueChangeDependency lists, in topological order, every key reachable from the changed keys.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.Form;
import com.vellelia.yeslibrary.ui.form.internal.TabItemManager;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public final class UIProcessMetaData {
	/**
	 * These are bit flags stored with each DependencyItems entry. The eight kinds OR together to
	 * ALLDEPENDENCY, and NODEPENDENCY is the union of the visible, enable and check bits.
	 */
	final static int VISIBLEDEPENDENCY = 0x01, ENABLEDEPENDENCY = 0x02, UICHECKDEPENDENCY = 0x04,
			ITEMDENPENDENCYDEPENDENCY = 0x08, TABITEMDEPENDENCY = 0x10, DEFAULTVALUEDEPENDENCY = 0x20,
			OPTENABLEDEPENDENCY = 0x40, OPTVISIBLEDEPENDENCY = 0x80, ALLDEPENDENCY = 0xFF,
			NODEPENDENCY = VISIBLEDEPENDENCY | ENABLEDEPENDENCY | UICHECKDEPENDENCY;
	
	private final AOVGraph valueGraph;
	private final HashMap<String, ComponentMetaData> noDependencyValueMap;
	private final HashMap<String, DependencyItems> dependencyItemMap;
	private final HashMap<String, OperationModel> enableOpMap;
	private final HashMap<String, OperationModel> visibleOpMap;
	private final HashMap<String, TabItemManager.TabItemModel> visibleTabItemMap;

	public UIProcessMetaData() {
		valueGraph = new AOVGraph();
		noDependencyValueMap = new HashMap<String, ComponentMetaData>();
		dependencyItemMap = new HashMap<String, DependencyItems>();
		enableOpMap = new HashMap<String, OperationModel>();
		visibleOpMap = new HashMap<String, OperationModel>();
		visibleTabItemMap = new HashMap<String, TabItemManager.TabItemModel>();
	}

	public void init(Form form, IDLookup idLookup) {
		for (ComponentMetaData cmd : idLookup.metaDataIterable()) {
			String key = cmd.getKey();
			MetaComponent meta = cmd.getMeta();

			String defaultValue = cmd.getDefaultValue();
			String defaultFormulaValue = meta.getDefaultFormulaValue();
			String valueDependency = meta.getValueDependency();

			// addKey2Formula reports whether the key is already a node in the graph built so far,
			// including when an earlier component referred to it. Only keys absent from the graph
			// that have a default formula or a default value go into noDependencyValueMap.
			if (!UIProcessUtil.addKey2Formula(idLookup, valueGraph, key, defaultFormulaValue, valueDependency)) {
				if (!TextUtils.isEmpty(defaultFormulaValue) || !TextUtils.isEmpty(defaultValue)) {
					noDependencyValueMap.put(key, cmd);
				}
			}
			
			// The check after each component stops init with a CIRCLE_CALC MetaException, carrying
			// the form key, as soon as the value arcs added so far form a cycle.
			if (isGraphCircle(this.valueGraph)) {
				throw new MetaException(MetaException.CIRCLE_CALC,new ErrorInfo(R.string.CircleCalc, form.getKey()));
			}

			UIProcessUtil.addKey2DependencyItem(VISIBLEDEPENDENCY, idLookup, dependencyItemMap, key, meta.getVisible(), meta.getVisibleDependency());
			UIProcessUtil.addKey2DependencyItem(ENABLEDEPENDENCY, idLookup, dependencyItemMap, key, meta.getEnable(),  meta.getEnableDependency());
			MetaDataBinding mdb = meta.getDataBinding();
			if (mdb != null) {
				UIProcessUtil.addKey2DependencyItem(UICHECKDEPENDENCY,  idLookup, dependencyItemMap,  key, mdb.getCheckRule(), meta.getCheckDependency());
				// A required field registers a check dependency on itself, so changing it re-runs
				// its own check even when it has no check rule.
				if (mdb.isRequired()) {
					DependencyItems items = dependencyItemMap.get(key);
					if (items == null) {
						items = new DependencyItems();
						dependencyItemMap.put(key, items);
					}
					items.addDependency(UICHECKDEPENDENCY, key);
				}
			}
			// Only one of these branches applies. For a dictionary, each field named by its
			// filters gets an items dependency, so changing that field refreshes the dictionary's
			// items.
			if (meta instanceof IMetaSelectItem) {
				String itemsDependency = ((IMetaSelectItem)meta).getItemsDependency();
				UIProcessUtil.addKey2DependencyItem(ITEMDENPENDENCYDEPENDENCY, idLookup, dependencyItemMap, key, null, itemsDependency);
			} else if (meta instanceof MetaDict) {
				MetaItemFilterCollection itemFilters = ((MetaDict) meta).getFilters();
				if (itemFilters != null) {
					for (MetaItemFilter itemFilter : itemFilters) {
						for (MetaFilter filter : itemFilter) {
							List<String> fields = filter.getDependedFields();
							if (fields != null && fields.size() > 0) {
								for (String filed : fields) {
									UIProcessUtil.addKey2DependencyItem(ITEMDENPENDENCYDEPENDENCY, idLookup, dependencyItemMap, key, null, filed);
								}
							}
						}
					}
				}
			} else if (meta instanceof MetaWizardList) {
				MetaWizardItemCollection collection = ((MetaWizardList) meta).getItemCollection();
				if (collection != null) {
					int size = collection.size();
					// Chains consecutive wizard items. For items a, b, c, b's items depend on a,
					// and c's items depend on b. When both items of a pair have a default, they
					// leave noDependencyValueMap and a value arc is added, so their defaults
					// compute in order.
					for (int i = 0; i < (size - 1); i++) {
						MetaWizardItem item1 = collection.get(i);
						MetaWizardItem item2 = collection.get(i + 1);
						
						UIProcessUtil.addKey2DependencyItem(ITEMDENPENDENCYDEPENDENCY, idLookup, dependencyItemMap, item2.getKey(), null, item1.getKey());
						
						boolean item1HasValue = (!TextUtils.isEmpty(item1.getDefaultFormulaValue()) || !TextUtils.isEmpty(item1.getDefaultValue()));
						boolean item2HasValue = (!TextUtils.isEmpty(item2.getDefaultFormulaValue()) || !TextUtils.isEmpty(item2.getDefaultValue()));
						if (item1HasValue && item2HasValue) {
							this.noDependencyValueMap.remove(item1.getKey());
							this.noDependencyValueMap.remove(item2.getKey());
							this.valueGraph.addArc(item1.getKey(), item2.getKey());
						}
					}
				}
				
			}
		}
		// Catches cycles from the last component's wizard arcs, which were added after the in-loop
		// check had already run.
		if (isGraphCircle(this.valueGraph)) {
			throw new MetaException(MetaException.CIRCLE_CALC,new ErrorInfo(R.string.CircleCalc, form.getKey()));
		}

		TabItemManager tabItemManager = form.getTabItemManager();
		if (tabItemManager != null) {
			for (Map.Entry<String, TabItemManager.TabItemModel> entry : tabItemManager) {
				TabItemManager.TabItemModel model = entry.getValue();
				MetaTabItem meta = model.getMeta();
				String key = meta.getKey();
				String visible = meta.getVisible();
				UIProcessUtil.addKey2DependencyItem(TABITEMDEPENDENCY, idLookup, dependencyItemMap, key, visible, meta.getVisibleDependency());
				// Only tab items with a visible formula are kept for visibility refresh.
				if (!TextUtils.isEmpty(visible)) {
					visibleTabItemMap.put(key, model);
				}
			}
		}
	}

	HashMap<String, DependencyItems> getDependencyItemMap() {
		return dependencyItemMap;
	}
	
	AOVGraph getValueGraph() {
		return valueGraph;
	}

	HashMap<String, ComponentMetaData> getNoDependencyValueMap() {
		return noDependencyValueMap;
	}

	HashMap<String, OperationModel> getEnableOpMap() {
		return enableOpMap;
	}

	HashMap<String, OperationModel> getVisibleOpMap() {
		return visibleOpMap;
	}

	HashMap<String, TabItemManager.TabItemModel> getVisibleTabItemMap() {
		return visibleTabItemMap;
	}
	
	/**
	 * Walks out-arcs depth first, using a stack of iterators, and collects every key reachable
	 * from keys. It then keeps those keys in the graph's topological order; when isInclude is
	 * false, the starting keys are dropped. For example, with arcs A->B, B->C and D->C and keys A,
	 * the result is A, B, C (or B, C without the start). Keys reached by several paths are walked
	 * again; the walk ends because init keeps the graph acyclic.
	 */
	List<String> getValueChangeDependency(AOVGraph graph, boolean isInclude, String ...keys) {
		HashSet<String> set = new HashSet<String>();
		HashSet<String> tempSet = new HashSet<String>();
		tempSet.addAll(Arrays.asList(keys));
		Stack<Iterator<String>> loopStack = new Stack<Iterator<String>>();
		loopStack.push(Arrays.asList(keys).iterator());
		while (true) {
			Iterator<String> it = loopStack.pop();
			if (it.hasNext()) {
				loopStack.push(it);
			} else {
				// The walk ends when the last remaining iterator is exhausted.
				if (loopStack.isEmpty()) {
					break;
				} else {
					continue;
				}
			}

			String k = it.next();
			set.add(k);
			
			Set<String> s = graph.getOutSet(k);
			if (!s.isEmpty()) {
				loopStack.push(s.iterator());
			}
		} 
		// A starting key that is not a graph node is collected in set but does not appear in the
		// sort, so it is never returned.
		List<String> orderList = graph.getTopoSort();
		LinkedList<String> list = new LinkedList<String>();
		for (String str: orderList) {
			if (set.contains(str)) {
				if (isInclude) {
					list.add(str);
				} else {
					if (!tempSet.contains(str)) {
						list.add(str);
					}
				}
			}
		}
		return list;
	}

	public void registerOperations(IForm form) {
		// Only the two operation maps are cleared before they are refilled from the form's
		// operation adapter.
		enableOpMap.clear();
		visibleOpMap.clear();
		for (Map.Entry<String, OperationModel> entry : form.getOperationAdapter().getModelMap().entrySet()) {
			OperationModel model = entry.getValue();
			IMetaOperation meta = model.getMeta();
			String key = meta.getKey();
			String enable = meta.getEnable();
			String visible = meta.getVisible();
			UIProcessUtil.addKey2DependencyItem(OPTENABLEDEPENDENCY, form.getIDLookup(), dependencyItemMap, key, enable, meta.getEnableDependency());
			UIProcessUtil.addKey2DependencyItem(OPTVISIBLEDEPENDENCY, form.getIDLookup(), dependencyItemMap, key, visible, meta.getVisibleDependency());

			if (!TextUtils.isEmpty(enable)) {
				this.enableOpMap.put(key, model);
			}
			if (!TextUtils.isEmpty(visible)) {
				this.visibleOpMap.put(key, model);
			}
		}
	}
	
	/**
	 * A failed topological sort counts as a cycle only when the graph also reports a non-empty
	 * circle set.
	 */
	private boolean isGraphCircle(AOVGraph graph) {
		if (!graph.topoSort()) {
			if (!graph.getCircleSet().isEmpty()) {
				return true;
			}
		}
		return false;
	}
}
