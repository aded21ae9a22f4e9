/*
 * The constructor hands the folder name DataObject to BaseMetaScanLoad, and loadMetaData runs once
 * per file: it builds a SAX reader whose listener turns a DataObject start element into a profile,
 * opens the file through the resolver and parses it. Each profile passes through the doFind hook,
 * is checked against the data object list given to the constructor, and is then added to it, so
 * that list is state shared between files.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectList;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectProfile;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;
import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Scans the "DataObject" folder with a SAX reader and registers a profile for the root
 * DataObject element of each file. The full data object is loaded only when it is asked for.
 */
public class MetaDataObjectScanLoad extends BaseMetaScanLoad {
	// 数据对象列表
	private MetaDataObjectList dataObjectList = null;

	public MetaDataObjectScanLoad(MetaDataObjectList dataObjectList, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "DataObject", context);
		this.dataObjectList = dataObjectList;
	}

	/**
	 * Empty hook called with each new profile before the duplicate check, so a subclass can
	 * inspect or change it, key included.
	 */
	protected void doFind(Object parent, String parentPath, String filePath, String fileName, MetaDataObjectProfile profile) {
	}

	@Override
	public void loadMetaData(final Object parent, final String parentPath, final String filePath, final String fileName) throws Exception {
		DomSAXReader reader = new DomSAXReader(parent, new IDomSAXReaderListener() {
			@Override
			public void startElement(Object parent, String resource, String uri, String localName, String qName, Attributes attributes) {
				// qName is compared as is, so a prefixed tag such as x:DataObject builds no
				// profile.
				if ("DataObject".equals(qName)) {
					MetaDataObjectProfile profile = new MetaDataObjectProfile();
					// Key and Caption stay null when missing, as Attributes.getValue returns null;
					// only the two types get defaults.
					profile.setKey(attributes.getValue("Key"));
					profile.setCaption(attributes.getValue("Caption"));
					String primaryType = attributes.getValue("PrimaryType");
					String secondaryType = attributes.getValue("SecondaryType");
					// The same defaults as MetaDataObjectAction.
					profile.setPrimaryType(DataObjectPrimaryType.parse(primaryType == null ? "Virtual" : primaryType));
					profile.setSecondaryType(DataObjectSecondaryType.parse(secondaryType == null ? "Normal" : secondaryType));
					profile.setResource(resource);
					profile.setProject(metaProject);
					doFind(parent, parentPath, filePath, fileName, profile);
					// A key can be defined only once across all projects.
					MetaDataObjectProfile old = dataObjectList.get(profile.getKey());
					if (old != null) {
						// The earlier profile stays in the list; if the exception propagates out
						// of reader.start, the finally below still closes the stream.
						throw new MetaException(MetaException.REPEAT_DATAOBJECT_DEFINED, new ErrorInfo(R.string.RepeatDataObjectDefined, Arrays.asList(new String[] {
								metaProject.getKey(), profile.getResource(), profile.getKey(), old.getProject().getKey(), old.getResource() })));
					}
					dataObjectList.add(profile);
				}
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
			}

			@Override
			public boolean stopParse(boolean startElement, String tagName) {
				// Only the root element is needed.
				return true;
			}
		});

		// The file is opened only after the listener exists and is closed in finally, on success
		// or failure.
		InputStream in = resolver.read(filePath, 0);
		try {
			reader.start(in, filePath);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}
}
