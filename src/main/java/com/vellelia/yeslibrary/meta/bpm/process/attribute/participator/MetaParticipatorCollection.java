/*
 * Holds unkeyed Participator entries and builds each one from its tag. createChildMetaElement is
 * the override through which children are created, and it knows four kinds: dictionary,
 * mid-formula, query and relation participators.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMNoKeyCollection;

/**
 * 参与者集合
 * 
 *
 */
public class MetaParticipatorCollection extends
		AbstractBPMNoKeyCollection<Participator> {

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public final static String TAG_NAME = "ParticipatorCollection";

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaParticipatorCollection();
	}

	@Override
	protected Participator createChildMetaElement(String tagName) {
		Participator memelement;
		memelement = null;
		// Matching ignores case, so "midformula" gives a MetaMidFormula; any other tag leaves the
		// result null.
		if (tagName.equalsIgnoreCase("Dictionary")) {
			memelement = new MetaDictionary();
		} else if (tagName.equalsIgnoreCase("MidFormula")) {
			memelement = new MetaMidFormula();
		} else if (tagName.equalsIgnoreCase("Query")) {
			memelement = new MetaQuery();
		} else if (tagName.equalsIgnoreCase("Relation")) {
			memelement = new MetaRelation();
		}
		return memelement;
	}
}
