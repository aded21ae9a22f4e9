/*
 * Reads and writes the attributes of an archive definition element on a MetaArchive: the default
 * flag, the time type and its argument, the real-time flag and the cycle type.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.common.def.ArchiveTimeType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.archive.MetaArchive;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveAction extends BaseDomAction<MetaArchive> {

	@Override
	public void load(Document document, Element element, MetaArchive meta, int runType) {
		meta.setDefaultArchive(DomHelper.readAttr(element, "DefaultArchive", false));
		// TimeType and CycleType are stored as text and turned into type values by
		// ArchiveTimeType.parse; save calls the parse overload that turns the type back into text.
		String timeType = DomHelper.readAttr(element, "TimeType", "");
		meta.setTimeType(ArchiveTimeType.parse(timeType));
		meta.setTimeArg(DomHelper.readAttr(element, "TimeArg", ""));
		meta.setRealTime(DomHelper.readAttr(element, "RealTime", false));
		// The default passed for CycleType is "hour", while the default for TimeType is an empty
		// string; on save both use an empty string as the default.
		String cycleType = DomHelper.readAttr(element, "CycleType", "hour");
		meta.setCycleType(ArchiveTimeType.parse(cycleType));
	}

	@Override
	public void save(Document document, Element element, MetaArchive meta, int runType) {
		DomHelper.writeAttr(element, "DefaultArchive", meta.getDefaultArchive(), false);
		String timeType = ArchiveTimeType.parse(meta.getTimeType());
		DomHelper.writeAttr(element, "TimeType", timeType, "");
		DomHelper.writeAttr(element, "TimeArg", meta.getTimeArg(), "");
		DomHelper.writeAttr(element, "RealTime", meta.getReadTime(), false);
		String cycleType = ArchiveTimeType.parse(meta.getCycleType());
		DomHelper.writeAttr(element, "CycleType", cycleType, "");
	}
}
