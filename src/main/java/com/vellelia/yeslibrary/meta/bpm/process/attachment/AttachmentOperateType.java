/*
 * Converts attachment operate types between int codes (1 for new, 0 for normal) and their tags
 * "Show" and "Normal", in either direction.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attachment;

/**
 * 附件操作类型
 * 新建/普通
 * 
 *
 */
public class AttachmentOperateType {

	public static final int	NEW			   = 1;		//新建
	public static final int	NORMAL	       = 0;		//普通

    public static final String NEW_TAG 			= "Show";
    public static final String NORMAL_TAG		= "Normal";
    
    
    /**
     * Matches ignoring case, so "show" gives 1; null or any other text gives -1.
     */
    public static int parse(String value) {
		int rusult = -1;
		if (NORMAL_TAG.equalsIgnoreCase(value)) {
			rusult = NORMAL;
		}
		else if (NEW_TAG.equalsIgnoreCase(value)) {
			rusult = NEW;
		}	
		return rusult;
	}
    /**
     * Any code other than 0 or 1 gives null.
     */
    public static String toString(int value) {
		String rusult = null;
		switch (value) {
	
			case NORMAL:
				rusult = NORMAL_TAG;
				break;
			case NEW:
				rusult = NEW_TAG;
				break;
	
			default:
		}
		return rusult;
	}
}
