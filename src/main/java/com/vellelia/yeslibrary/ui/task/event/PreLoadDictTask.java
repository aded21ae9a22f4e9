/*
 * Finds the ids that the form's dictionary controls reference in the document's data but that the
 * dictionary item cache does not yet hold, and schedules one asynchronous load job for them.
 * doTask asks buildProfile to fill a profile. buildProfile gathers bindings from the form's own
 * components and its detail components (getDictFields, then getDictField), scans each bound table
 * column, and groups the missing ids by dictionary item key. When nothing is missing, no job is
 * created and doTask returns null.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.task.base.AsyncJobDelayDo;
import com.vellelia.yeslibrary.ui.task.job.PreLoadDictJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreLoadDictTask extends ChainTask {
	private final IForm form;

	public PreLoadDictTask(IForm form) {
		this.form = form;
	}

	@Override
	public IDelayDo doTask() throws Exception {
		PreLoadDictProfile profile = new PreLoadDictProfile();
		// buildProfile fills the profile's map only when it returns true, so the map passed to the
		// job below is never the null default.
		boolean needPreLoad = this.buildProfile(profile);
		if (needPreLoad) {
			PreLoadDictJob job = new PreLoadDictJob(this.form, profile.getMap());
			return new AsyncJobDelayDo(this.form, job, this);
		}
		// Reached when no binding matched or every id found is already cached.
		return null;
	}

	/**
	 * Describes one dictionary control's binding: its dictionary item key, the document table and
	 * column holding its ids, and whether that column packs several ids into one comma-separated
	 * string.
	 */
	private class PreLoadDictBinging {
		private String itemKey = null;
		private String tableKey = null;
		private String columnKey = null;
		private boolean isMulti = false;

		private void setItemKey(String v) {
			this.itemKey = v;
		}

		private String getItemKey() {
			return this.itemKey;
		}

		private void setTableKey(String v) {
			this.tableKey = v;
		}

		private String getTableKey() {
			return this.tableKey;
		}

		private void setColumnKey(String v) {
			this.columnKey = v;
		}

		private String getColumnKey() {
			return this.columnKey;
		}

		private boolean isMulti() {
			return this.isMulti;
		}

		private void setMulti(boolean v) {
			this.isMulti = v;
		}
	}

	private class PreLoadDictProfile {
		private HashMap<String, List<Long>> map = null;

		public void setMap(HashMap<String, List<Long>> v) {
			this.map = v;
		}

		public HashMap<String, List<Long>> getMap() {
			return this.map;
		}
	}

	/**
	 * Null and "" are both rejected, because TextUtils.isEmpty covers both cases.
	 */
	private boolean isBindingValid(@Nullable String tableKey, @Nullable String columnKey) {
		if (TextUtils.isEmpty(tableKey) || TextUtils.isEmpty(columnKey)) {
			return false;
		}
		return true;
	}

	/**
	 * Appends to dbs, main components first and then detail components, so several bindings may
	 * share one item key.
	 */
	private void getDictFields(ArrayList<PreLoadDictBinging> dbs) {
		MetaForm metaForm = this.form.getMetaForm();

		// fill self
		List<MetaComponent> components = metaForm.getAllComponents();
		if (components != null) {
			for (MetaComponent comp : components) {
				this.getDictField(comp, dbs);
			}
		}

		// fill detail
		components = metaForm.getAllDetailComponents();
		if (components != null) {
			for (MetaComponent comp : components) {
				this.getDictField(comp, dbs);
			}
		}
	}

	private void getDictField(MetaComponent metaComponent, ArrayList<PreLoadDictBinging> dbs) {
		// Only these three control types yield bindings; any other type leaves the switch with no
		// effect. The cast relies on components of these types being MetaDict instances.
		switch (metaComponent.getControlType()) {
			// control types backed by MetaDict
			case ControlType.DICT:
			case ControlType.DYNAMICDICT:
			case ControlType.COMPDICT: {
				MetaDict metaDict = (MetaDict) metaComponent;
				MetaDataBinding metaDataBinding = metaDict.getMetaDataBinding();

				String itemKey = metaDict.getItemKey();
				// A binding is kept only when the control has an item key and a data binding whose
				// table and column keys are both non-empty.
				if (!TextUtils.isEmpty(itemKey) && metaDataBinding != null) {
					String tableKey = metaDataBinding.getTableKey();
					String columnKey = metaDataBinding.getColumnKey();
					if (this.isBindingValid(tableKey, columnKey)) {
						PreLoadDictBinging db = new PreLoadDictBinging();
						db.setItemKey(itemKey);
						db.setTableKey(tableKey);
						db.setColumnKey(columnKey);
						db.setMulti(metaDict.isAllowMultiSelection());

						dbs.add(db);
					}
				}
				break;
			}
		}
	}

	private boolean buildProfile(PreLoadDictProfile profile) {
		boolean needPreLoad = false;
		ArrayList<PreLoadDictBinging> dbs = new ArrayList<PreLoadDictBinging>();
		this.getDictFields(dbs);

		HashMap<String, List<Long>> map = new HashMap<String, List<Long>>();
		ItemCacheManager cacheManager = ItemCacheManager.getInstance();
		Document doc = form.getDocument();

		int size = dbs.size();
		for (int i = 0; i < size; i++) {
			PreLoadDictBinging db = dbs.get(i);
			String tableKey = db.getTableKey();
			String columnKey = db.getColumnKey();

			// A binding is skipped when its table is absent from the document or when the table's
			// metadata does not know the column (index below 0).
			DataTable table = doc.get(tableKey);
			if (table != null) {
				int columnIndex = table.getMetaData().findColumnIndexByKey(columnKey);
				if (columnIndex >= 0) {
					String itemKey = db.getItemKey();
					boolean isMulti = db.isMulti();

					DictItemCache cache = cacheManager.getCacheByKey(itemKey);
					ArrayList<Long> ids = new ArrayList<Long>();
					// Rewinds the cursor so the scan covers every row, whatever position earlier
					// code left it at.
					table.beforeFirst();
					while (table.next()) {
						if (isMulti) {
							String oidsStr = table.getString(columnIndex);
							if (!TextUtils.isEmpty(oidsStr)) {
								// For example, "12,0,37" splits into 12, 0 and 37. The 0 is
								// dropped by addDictOid, and 12 and 37 are kept only if they are
								// not cached. If the conversion returns null, the row contributes
								// nothing.
								Long[] oids = TypeConvertor.toLongArray(oidsStr.split(","));
								if (oids != null) {
									for (Long oid : oids) {
										if (this.addDictOid(cache, ids, oid)) {
											needPreLoad = true;
										}
									}
								}
							}
						} else {
							Long oid =  table.getLong(columnIndex);
							if (this.addDictOid(cache, ids, oid)) {
								needPreLoad = true;
							}
						}
					}

					// Ids from bindings that share an item key are appended to one list. Repeated
					// ids are not removed, either within a table or across bindings.
					if (ids.size() > 0) {
						List<Long> prevIds = map.get(itemKey);
						if (prevIds != null) {
							prevIds.addAll(ids);
						} else {
							map.put(itemKey, ids);
						}
					}
				}
			}
		}

		if (needPreLoad) {
			profile.setMap(map);
		}
		return needPreLoad;
	}

	/**
	 * Accepts only a non-null, positive id that the cache does not already contain. Returns
	 * whether the id was added, which is what makes buildProfile request a preload.
	 */
	private boolean addDictOid(DictItemCache cache, ArrayList<Long> ids, @Nullable Long oid) {
		if (oid != null && oid > 0 && !cache.exists(oid)) {
			ids.add(oid);
			return true;
		}
		return false;
	}

}
