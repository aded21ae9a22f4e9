/*
 * loadMetaData runs once per file of the Report folder passed to BaseMetaScanLoad: it opens the
 * file through the resolver and parses it with a listener that reads the element's attributes
 * through valueOf into a report profile, then files the profile under its FormKey in the shared
 * report list.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.report.MetaReportList;
import com.vellelia.yeslibrary.meta.report.MetaReportProfile;
import com.vellelia.yeslibrary.meta.report.MetaReportSubList;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

import org.xml.sax.Attributes;

/**
 * Scans the "Report" folder with a SAX reader. The root element of each file gives a report
 * profile, filed in the sub list of the form it belongs to; the report itself is loaded on
 * request.
 */
public class MetaReportScanLoad extends BaseMetaScanLoad {
	// 报表列表
	private MetaReportList reportList = null;

	public MetaReportScanLoad(MetaReportList reportList, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "Report", context);
		this.reportList = reportList;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		DomSAXReader reader = new DomSAXReader(parent, new IDomSAXReaderListener() {
			@Override
			public void startElement(Object parent, String resource, String uri, String localName, String qName, Attributes attributes) {
				MetaReportProfile profile = new MetaReportProfile();
				profile.setKey(valueOf(attributes, "Key"));
				profile.setCaption(valueOf(attributes, "Caption"));
				profile.setFormKey(valueOf(attributes, "FormKey"));
				profile.setGroup(valueOf(attributes, "Group"));
				// Boolean.parseBoolean gives true only for "true" in any letter case, so "yes",
				// "1" or a missing Default all give false.
				profile.setDefault(Boolean.parseBoolean(valueOf(attributes, "Default")));
				profile.setResource(resource);
				profile.setProject(metaProject);
				// Sub lists are keyed by form, not by project: the first report for a form creates
				// and registers one, later ones join it. A file with no FormKey lands in the sub
				// list keyed by the empty string.
				MetaReportSubList subList = reportList.get(profile.getFormKey());
				if (subList == null) {
					subList = new MetaReportSubList();
					subList.setKey(profile.getFormKey());
					reportList.add(subList);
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
		InputStream in = resolver.read(filePath, 0);
		try {
			reader.start(in, filePath);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * Turns a missing attribute into an empty string, so no profile field set from it is null.
	 */
	private static String valueOf(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		return value == null ? "" : value;
	}
}
