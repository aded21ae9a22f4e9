/*
 * Builds lightweight profiles of the files in the BizExtend folder without loading the objects
 * themselves. The base class is given the folder name. loadMetaData then runs once per file: it
 * opens the file through the resolver and feeds it to a DomSAXReader. The reader's listener turns
 * a matching start tag into a profile that records the file's resource and the project. Each
 * profile is appended to the list on the shared MetaBizExtend.
 */
package com.vellelia.yeslibrary.meta.persist.dom.biz;

import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.biz.MetaBizExtend;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingObjectProfile;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingRuleGroupProfile;
import com.vellelia.yeslibrary.meta.persist.dom.solution.BaseMetaScanLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

import org.xml.sax.Attributes;

/**
 * Scans the "BizExtend" folder with a SAX reader. A ChargingObject root gives a charging object
 * profile and a ChargingRuleGroup root a rule group profile; other files are skipped. The objects
 * themselves are loaded on request.
 */
public class MetaBizExtendScanLoad extends BaseMetaScanLoad {

    /**
     * The target whose two profile lists every scanned file appends to; it is set once in the
     * constructor.
     */
    private MetaBizExtend bizExtend = null;

    public MetaBizExtendScanLoad(MetaBizExtend bizExtend, IMetaResolver resolver, MetaProject metaProject, Object context) {
        // resolver and metaProject go to BaseMetaScanLoad, and the listener below reads them from
        // there.
        super(resolver, metaProject, "BizExtend", context);
        this.bizExtend = bizExtend;
    }

    @Override
    public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
        DomSAXReader reader = new DomSAXReader(parent, new IDomSAXReaderListener() {
            @Override
            public void startElement(Object parent, String resource, String uri, String localName, String qName, Attributes attributes) {
                // A tag is matched on its qualified name; a tag that matches neither profile adds
                // nothing.
                if (MetaChargingObjectProfile.TAG_NAME.equals(qName)) {
                    MetaChargingObjectProfile profile = new MetaChargingObjectProfile();
                    // SAX getValue returns null for a missing attribute, so a profile may hold a
                    // null Key or Caption.
                    profile.setKey(attributes.getValue("Key"));
                    profile.setCaption(attributes.getValue("Caption"));
                    profile.setResource(resource);
                    profile.setProject(metaProject);
                    bizExtend.getCharginbObjectList().add(profile);
                } else if (MetaChargingRuleGroupProfile.TAG_NAME.equals(qName)) {
                    MetaChargingRuleGroupProfile profile = new MetaChargingRuleGroupProfile();
                    profile.setKey(attributes.getValue("Key"));
                    profile.setCaption(attributes.getValue("Caption"));
                    profile.setResource(resource);
                    profile.setProject(metaProject);
                    bizExtend.getChargingRuleGroupList().add(profile);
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
        // The stream is opened before parsing and closed in the finally block, whether start
        // completes or throws; a null stream is not closed.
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
