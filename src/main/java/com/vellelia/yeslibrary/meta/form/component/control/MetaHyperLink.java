/*
 * Describes a hyperlink control as metadata: click script, URL and target show type live in a
 * MetaHyperLinkProperties object that the accessors forward to. Three int constants name where the
 * link target opens, and two static helpers translate between those constants and the strings
 * "Show", "Current" and "NewTab".
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaHyperLinkProperties;

public class MetaHyperLink extends MetaComponent {
	public static final int TARGETSHOWTYPE_NEW = 0;

	public static final int TARGETSHOWTYPE_NEWTAB = 1;

	public static final int TARGETSHOWTYPE_CURRENT = 2;

    public static final String TAG_NAME = "HyperLink";

    /**
     * Non-null at start so the accessors work immediately.
     */
    private MetaHyperLinkProperties properties = new MetaHyperLinkProperties();

    public void setOnClick(MetaBaseScript onClick) {
        this.properties.setOnClick(onClick);
    }
    
    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }
    
    public void setURL(String url) {
        this.properties.setURL(url);
    }
    
    public String getURL() {
        return this.properties.getURL();
    }
    
    public void setTargetShowType(int targetShowType) {
        this.properties.setTargetShowType(targetShowType);
    }
    
    public int getTargetShowType() {
        return this.properties.getTargetShowType();
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
    @Override
    public int getControlType() {
        return ControlType.HYPERLINK;
    }
    
    @Override
    public MetaHyperLink clone(){
    	MetaHyperLink newObject = (MetaHyperLink)super.clone();
		// A null properties is kept null on the copy rather than cloned.
		newObject.setProperties(this.properties == null?null:this.properties.clone());
		return newObject;
    }
    
    @Override
    public MetaHyperLink newInstance() {
		return new MetaHyperLink();
	}
    
    @Override
	public MetaHyperLinkProperties getProperties() {
		return properties;
	}

	public void setProperties(MetaHyperLinkProperties properties) {
		this.properties = properties;
	}

    /**
     * Matches case-insensitively and falls back to TARGETSHOWTYPE_NEWTAB for any other text, so
     * "current" gives 2, while "NewTab", "" and misspellings all give 1; a null string throws
     * NullPointerException.
     */
    public static int parseTargetShowType(String str) {
		if (str.equalsIgnoreCase("Show"))
			return MetaHyperLink.TARGETSHOWTYPE_NEW;
		else if (str.equalsIgnoreCase("Current"))
			return MetaHyperLink.TARGETSHOWTYPE_CURRENT;
		else
			return MetaHyperLink.TARGETSHOWTYPE_NEWTAB;
	}

	/**
	 * Inverse of parseTargetShowType for the three known codes, e.g. 2 gives "Current"; any other
	 * int gives "", which parseTargetShowType would then read as 1.
	 */
	public static String getTargetShowTypeStr(int type) {
		switch (type) {
		case MetaHyperLink.TARGETSHOWTYPE_NEW:
			return "Show";
		case MetaHyperLink.TARGETSHOWTYPE_CURRENT:
			return "Current";
		case MetaHyperLink.TARGETSHOWTYPE_NEWTAB:
			return "NewTab";
		}
		return "";
	}
}
