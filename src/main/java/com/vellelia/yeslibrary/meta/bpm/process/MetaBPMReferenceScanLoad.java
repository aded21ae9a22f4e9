package com.vellelia.yeslibrary.meta.bpm.process;

import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.MetaBPMLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.BaseMetaScanLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import org.xml.sax.Attributes;

import java.io.File;
import java.io.InputStream;

/**
 * Scans a project's BPM folder through the solution resolver. Only the root element of each file
 * is read: a Process file adds a ProcessDefinitionProfile to the MetaBPM (the definition is loaded
 * later, on request), a BPM file is loaded whole and its deploy infos and process maps are merged
 * in. Other files are skipped.
 */
public class MetaBPMReferenceScanLoad extends BaseMetaScanLoad {
	private final MetaBPM metaBPM;
	private final int runType;

	public MetaBPMReferenceScanLoad(MetaBPM metaBPM, IMetaResolver resolver, MetaProject metaProject, Object context, int runType) {
		super(resolver, metaProject, metaProject.getKey() + File.separatorChar + "BPM", context);
		this.metaBPM = metaBPM;
		this.runType = runType;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		final String[] rootTag = new String[1];
		DomSAXReader reader = new DomSAXReader(parent, new IDomSAXReaderListener() {
			@Override
			public void startElement(Object parent, String resource, String uri, String localName, String qName, Attributes attributes) {
				rootTag[0] = qName;
				if (MetaProcess.TAG_NAME.equals(qName)) {
					ProcessDefinitionProfile profile = new ProcessDefinitionProfile();
					profile.setKey(attributes.getValue("Key"));
					profile.setCaption(attributes.getValue("Caption"));
					// Version defaults to 1, as in MetaProcessAction.
					String version = attributes.getValue("Version");
					profile.setVersion(version == null || version.isEmpty() ? 1 : TypeConvertor.toInteger(version));
					profile.setResource(resource);
					profile.setProject(metaProject);
					metaBPM.getProfileMap().put(profile.getProfileKey(), profile);
				}
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
			}

			@Override
			public boolean stopParse(boolean startElement, String tagName) {
				return true;
			}
		});

		InputStream in = resolver.read(filePath, 0);
		try {
			reader.start(in, filePath);
		} finally {
			if (in != null) {
				in.close();
			}
		}

		if (MetaBPM.TAG_NAME.equals(rootTag[0])) {
			MetaBPMLoad load = new MetaBPMLoad(runType);
			load.load(resolver, filePath);
			MetaBPM bpm = (MetaBPM) load.getRootMetaObject();
			if (bpm != null) {
				metaBPM.merge(bpm);
			}
		}
	}
}
