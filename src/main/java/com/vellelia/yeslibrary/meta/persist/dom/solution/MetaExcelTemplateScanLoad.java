/*
 * loadMetaData runs once per file of the ExcelTemplate folder passed to BaseMetaScanLoad: it opens
 * the file through the resolver and parses it with a listener that builds a profile, with a null
 * Key or Caption turned into an empty string, and files it under the current project in the shared
 * template list.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateList;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateProfile;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateSubList;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

import org.xml.sax.Attributes;

/**
 * Scans the "ExcelTemplate" folder with a SAX reader. The root element of each file gives a
 * template profile, filed in the sub list of its project; the workbook is loaded on request.
 */
public class MetaExcelTemplateScanLoad extends BaseMetaScanLoad {
	// Excel模板列表
	private MetaExcelTemplateList excelTemplateList = null;

	public MetaExcelTemplateScanLoad(MetaExcelTemplateList excelTemplateList, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "ExcelTemplate", context);
		this.excelTemplateList = excelTemplateList;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		DomSAXReader reader = new DomSAXReader(parent, new IDomSAXReaderListener() {
			@Override
			public void startElement(Object parent, String resource, String uri, String localName, String qName, Attributes attributes) {
				// No tag name is tested, unlike the data object scan; the profile is built from
				// whichever element this callback receives.
				MetaExcelTemplateProfile profile = new MetaExcelTemplateProfile();
				String key = attributes.getValue("Key");
				String caption = attributes.getValue("Caption");
				profile.setKey(key == null ? "" : key);
				profile.setCaption(caption == null ? "" : caption);
				profile.setResource(resource);
				profile.setProject(metaProject);
				// Sub lists are keyed by project key: the first template of a project creates and
				// registers one, later ones reuse it. E.g. two files in project P give one sub
				// list P holding two profiles.
				MetaExcelTemplateSubList subList = excelTemplateList.get(metaProject.getKey());
				if (subList == null) {
					subList = new MetaExcelTemplateSubList();
					subList.setKey(metaProject.getKey());
					excelTemplateList.add(subList);
				}
				subList.add(profile);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
			}

			@Override
			public boolean stopParse(boolean startElement, String tagName) {
				return true;
			}
		});
		// Closed in finally, so a failed parse still releases the stream.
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
