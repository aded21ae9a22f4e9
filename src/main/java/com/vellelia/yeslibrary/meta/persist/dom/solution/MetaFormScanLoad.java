/*
 * Scans the Form folder and reads each XML file with a SAX listener instead of a full load. A Form
 * element yields a MetaFormProfile registered in the shared MetaFormList under its key and any
 * alias key. Each key gets its own duplicate check, driven by the platform bits. A CellTypeTable
 * element triggers a full MetaDynamicCellLoad, and the resulting table is merged into the shared
 * MetaCellTypeTable.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.PlatformType;
import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaFormList;
import com.vellelia.yeslibrary.meta.form.MetaFormProfile;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.persist.dom.form.dynamic.MetaDynamicCellLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

import org.xml.sax.Attributes;

public class MetaFormScanLoad extends BaseMetaScanLoad {
	// 窗体列表
	private MetaFormList formList = null;
	// 窗体格子表
	private MetaCellTypeTable cellTypeTable = null;

	public MetaFormScanLoad(MetaFormList formList, MetaCellTypeTable cellTypeTable, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "Form", context);
		this.formList = formList;
		this.cellTypeTable = cellTypeTable;
	}

	/**
	 * Empty hook called with each form profile before it is registered.
	 */
	protected void doFind(Object parent, String parentPath, String filePath, String fileName, MetaFormProfile profile) {
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		DomSAXReader reader = new DomSAXReader(parent, new IDomSAXReaderListener() {
			@Override
			public void startElement(Object parent, String resource, String uri, String localName, String qName, Attributes attributes) {
				if ("Form".equals(qName)) {
					MetaFormProfile formProfile = new MetaFormProfile();
					formProfile.setKey(attributes.getValue("Key"));
					formProfile.setAliasKey(attributes.getValue("AliasKey"));
					formProfile.setCaption(attributes.getValue("Caption"));
					formProfile.setResource(resource);
					formProfile.setFormType(FormType.parse(attributes.getValue("FormType")));
					formProfile.setPlatform(PlatformType.parse(attributes.getValue("Platform")));
					formProfile.setProject(metaProject);
					doFind(parent, parentPath, filePath, fileName, formProfile);

					addFormProfile(formProfile);
				}
				else if ("CellTypeTable".equals(qName)) {
					// The table file is loaded a second time in full with runType 1; any failure
					// is logged and swallowed, so it does not escape the SAX callback.
					MetaDynamicCellLoad load = new MetaDynamicCellLoad(1);
					try {
						load.load(resolver, resource);
						MetaCellTypeTable table = (MetaCellTypeTable) load.getRootMetaObject();
						// Without a shared table, the parsed one is dropped.
						if (table != null && cellTypeTable != null)
							cellTypeTable.merge(table);
					}
					catch (Exception e) {
						LogUtils.printStackTrace(e);
					}
				}
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
			}

			@Override
			public boolean stopParse(boolean startElement, String tagName) {
				// Returns true for every element, whatever the tag.
				return true;
			}
		});

		InputStream in = resolver.read(filePath, 0);
		try {
			reader.start(in, filePath);
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			if (in != null) {
				in.close();
			}
		}
	}

	private void addFormProfile(MetaFormProfile formProfile) {
		this.registerForm(formProfile.getKey(), formProfile);
		// Registering under the alias as well lets a lookup by either key find the same profile.
		if (!TextUtils.isEmpty(formProfile.getAliasKey())) {
			this.registerForm(formProfile.getAliasKey(), formProfile);
		}
	}

	private void registerForm(String key, MetaFormProfile formProfile) {
		MetaFormProfile old = formList.get(key);
		if (old == null) {
			formList.add(key, formProfile);
		}
		else {
			int oldP = old.getPlatform();
			int p = formProfile.getPlatform();
			// Here "flagged" means positive with the 2 bit set. Both flagged throws, and old
			// flagged with new unflagged keeps old. Old zero or negative: new flagged is added,
			// new zero or negative throws, new positive unflagged keeps old. Old positive
			// unflagged always adds new. The positive test matters because a negative value such
			// as -1 has the 2 bit set.
			if (oldP > 0 && ((oldP & 2) > 0)) {
				if (p > 0 && ((p & 2) > 0)) {
					// Example: two profiles with platform 2 under one key end here.
					throw new MetaException(MetaException.REPEAT_FORM_DEFINED, new ErrorInfo(R.string.exc_meta_SamePlatformForm, formProfile.getProject().getKey(),
							formProfile.getKey(), old.getProject().getKey(), old.getKey()));
				}
			}
			else {
				if (oldP <= 0) {
					if (p > 0 && ((p & 2) > 0)) {
						formList.add(key, formProfile);
					}
					else if (p <= 0) {
						throw new MetaException(MetaException.REPEAT_FORM_DEFINED, new ErrorInfo(R.string.exc_meta_SamePlatformForm, formProfile.getProject().getKey(),
								formProfile.getKey(), old.getProject().getKey(), old.getKey()));
					}
				}
				else {
					// Example: after an old profile with platform 1, any new profile is added.
					formList.add(key, formProfile);
				}
			}
		}
	}

	public MetaCellTypeTable getCellTypeTable() {
		return cellTypeTable;
	}
}
