/*
 * Static entry points route form events to a fresh DefaultValueEventProcess created for each call,
 * so no state is kept here between calls. The events are reset, post-show, value change, row
 * insert and delete, and recalculation of given items. Two helpers, used by UIProcessMetaData,
 * turn formulas and comma-separated dependency lists into value-graph arcs or reverse dependency
 * entries.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.parser.Lexer;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class UIProcessUtil {
	// the last argument of calForm is a set of process flags
	public static void resetUIStatus(IForm form) {
		new DefaultValueEventProcess(form).calForm(form.getChainQueue(), form,211);
	}

	public static void doPostShow(IForm form) {
		new DefaultValueEventProcess(form).calForm(form.getChainQueue(), form,63);
	}

	public static void opDoPostShow(IForm form) {
		new DefaultValueEventProcess(form).calForm(form.getChainQueue(),form,192);
	}

	static void compValueChange(IComponent comp) {
		IForm form = comp.getForm();
		new DefaultValueEventProcess(form).valueChange(form, comp);
	}

	public static void listInsertRow(IListComponent comp, int row) {
		IForm form = comp.getForm();
		new DefaultValueEventProcess(form).appendRow(form, comp, row);
	}

	public static void listDeleteRow(IListComponent comp) {
		IForm form = comp.getForm();
		new DefaultValueEventProcess(form).deleteRow(form, comp);
	}
	
	/**
	 * Referenced keys are the lexer identifiers that the lookup knows (the key itself excluded),
	 * plus every comma-separated dependency entry, which is not checked against the lookup. For
	 * example, formula "A+B*2" with A and B known, plus dependency "C", adds the arcs A->key,
	 * B->key and C->key. Returns true also when the key gained its node in an earlier call.
	 */
	static boolean addKey2Formula(IDLookup idLookup, AOVGraph graph, String key, @Nullable String formula, @Nullable String dependency) {
		HashSet<String> rightKeySet = new HashSet<String>();
		if (!TextUtils.isEmpty(formula) || !TextUtils.isEmpty(dependency)) {
			if (!TextUtils.isEmpty(formula)) {
				Lexer lexer = new Lexer();
				lexer.setContent(formula);
				for (int tokenID = lexer.next(); tokenID != -1; tokenID = lexer.next()) {
					switch (tokenID) {
					// identifier token
					case Lexer.ID:
						String k = lexer.getLexValue();
						if (idLookup.getMetaData(k) != null) {
							if (!k.equals(key)) {
								rightKeySet.add(k);
							}
						}
						break;
					default:
						break;
					}
				}
			}
			
			if (!TextUtils.isEmpty(dependency)) {
				// Entries are used exactly as split, with no trimming. A self-reference here
				// throws CANNOT_DEPEND_ITSELF, whereas one inside the formula is silently ignored.
				String[] rightKeys=dependency.split(",");
				rightKeySet.addAll(Arrays.asList(rightKeys));
				for(String rightKey:rightKeys){
					if (rightKey.equals(key)) {
						throw new MetaException(MetaException.CANNOT_DEPEND_ITSELF,new ErrorInfo(R.string.CannotDependItself,key));
					}
				}
			}
			for (String rightKey : rightKeySet) {
				graph.addArc(rightKey, key);
			}
		}
		return graph.getNodeMap().containsKey(key);
	}

	/**
	 * Uses the same parsing as addKey2Formula but has no self-exclusion, and records
	 * dependencyType under each referenced key pointing back to key. For example, a visible
	 * formula "A>0" on X records X under A with VISIBLEDEPENDENCY. Nothing is recorded when both
	 * the formula and the dependency are empty.
	 */
	static void addKey2DependencyItem(int dependencyType, IDLookup idLookup, HashMap<String, DependencyItems> dependencyItemMap, String key, @Nullable String formula, @Nullable String dependency) {
		HashSet<String> rightKeySet = new HashSet<String>();
		if (!TextUtils.isEmpty(formula) || !TextUtils.isEmpty(dependency)) {
			if (!TextUtils.isEmpty(formula)) {
				Lexer lexer = new Lexer();
				lexer.setContent(formula);
				for (int tokenID = lexer.next(); tokenID != -1; tokenID = lexer.next()) {
					switch (tokenID) {
					// identifier token
					case Lexer.ID:
						String k = lexer.getLexValue();
						if (idLookup.getMetaData(k) != null) {
							rightKeySet.add(k);
						}
						break;
					default:
						break;
					}
				}
			}
			if (!TextUtils.isEmpty(dependency)) {
				String[] rightKeys = dependency.split(",");
				rightKeySet.addAll(Arrays.asList(rightKeys));
			}
			for (String rightKey : rightKeySet) {
				DependencyItems items = dependencyItemMap.get(rightKey);
				if (items == null) {
					items = new DependencyItems();
					dependencyItemMap.put(rightKey, items);
				}
				items.addDependency(dependencyType, key);
			}
		}
	}

	public static void calAllValueProcess(@NonNull IForm form,ArrayList<String> itemsList) {
		new DefaultValueEventProcess(form).calFormByItems(form,itemsList);
	}

}
