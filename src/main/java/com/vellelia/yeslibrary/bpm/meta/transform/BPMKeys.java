/*
 * Declares string constants used as key names, each value being the literal text shown beside it.
 */
package com.vellelia.yeslibrary.bpm.meta.transform;

public class BPMKeys {

    public static final String SaveBPMMap_KEY = "SaveBPMMap";
    /**
     * The value is "BPM", not "LoadBPM", so code matching on the text must use the value rather
     * than the constant's name.
     */
    public static final String LoadBPM_KEY = "BPM";
    public static final String STATE_MACHINE = "StateMachine";
    public static final String RETREAT_CAPTION = "RetreatCaption";
    public static final String WORKITEM_INFO = "WorkitemInfo";
    public static final String LOAD_WORKITEM_INFO = "LoadWorkitemInfo";
    public static final String REGISTER_ATTACHMENT = "RegisterAttachment";
    public static final String CHOOSE_ROLLBACK = "ChooseRollback";

}
