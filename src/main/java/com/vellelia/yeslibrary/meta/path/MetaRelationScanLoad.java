/*
 * Runs two passes over the project through the base scanner, and loadMetaData is called for each
 * file found. The scanningChecks flag, shared between load and loadMetaData, decides what happens
 * to each file. In the first pass a SAX read of a file's Relation root adds a profile to
 * relationList. In the second pass each check file is loaded in full and merged into
 * relationCheck. load must set the flag before each pass, or check files would be parsed as
 * relation paths.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.check.MetaRelationCheckload;
import com.vellelia.yeslibrary.meta.persist.dom.solution.BaseMetaScanLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import org.xml.sax.Attributes;

import java.io.InputStream;

/**
 * Scans a project's "Relation" folder, where the root element of each file gives a relation path
 * profile (the path is loaded on request), then its "RelationCheck" folder, whose files are loaded
 * whole and merged into the shared relation check.
 */
public class MetaRelationScanLoad extends BaseMetaScanLoad {
	private static final String RELATION_FOLDER = "Relation";
	private static final String CHECK_FOLDER = "RelationCheck";

	private final MetaRelationCheck relationCheck;
	private final MetaRelationList relationList;
	private final int runType;
	private boolean scanningChecks = false;

	public MetaRelationScanLoad(MetaRelationCheck relationCheck, MetaRelationList relationList, IMetaResolver resolver, MetaProject metaProject, Object context, int runType) {
		super(resolver, metaProject, RELATION_FOLDER, context);
		this.relationCheck = relationCheck;
		this.relationList = relationList;
		this.runType = runType;
	}

	@Override
	public void load() throws Exception {
		// The flag is reset first, so a repeated load starts with relation files again.
		scanningChecks = false;
		scan(getRoot(), RELATION_FOLDER);
		scanningChecks = true;
		scan(getRoot(), CHECK_FOLDER);
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		if (scanningChecks) {
			MetaRelationCheckload load = new MetaRelationCheckload(runType);
			load.load(resolver, filePath);
			MetaRelationCheck check = (MetaRelationCheck) load.getRootMetaObject();
			// A check file the resolver cannot supply leaves a null root and is skipped. A null
			// relationCheck discards every check file.
			if (check != null && relationCheck != null) {
				relationCheck.merge(check);
			}
			return;
		}
		// Nothing is built here beyond the profile; files whose root tag is not "Relation" add
		// nothing to the list.
		DomSAXReader reader = new DomSAXReader(parent, new IDomSAXReaderListener() {
			@Override
			public void startElement(Object parent, String resource, String uri, String localName, String qName, Attributes attributes) {
				if (MetaRelationPath.TAG_NAME.equals(qName)) {
					MetaRelationProfile profile = new MetaRelationProfile();
					String key = attributes.getValue("Key");
					String caption = attributes.getValue("Caption");
					// A missing Key or Caption attribute becomes an empty string rather than null.
					profile.setKey(key == null ? "" : key);
					profile.setCaption(caption == null ? "" : caption);
					profile.setResource(resource);
					profile.setProject(metaProject);
					relationList.add(profile);
				}
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
			}

			@Override
			public boolean stopParse(boolean startElement, String tagName) {
				// Returns true on every call, since only the root element's attributes are needed
				// for a profile.
				return true;
			}
		});
		// This read passes 0 as its run type, not the runType given to the constructor.
		InputStream in = resolver.read(filePath, 0);
		try {
			reader.start(in, filePath);
		} finally {
			// The stream is closed whether parsing succeeds or throws; a null stream from the
			// resolver is not closed.
			if (in != null) {
				in.close();
			}
		}
	}
}
