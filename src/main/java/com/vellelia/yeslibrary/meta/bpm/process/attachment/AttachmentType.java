/*
 * Maps the single attachment type code 0 to the tag "BILL" and back.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attachment;

/**
 * 附件类型
 * 
 *
 */
public class AttachmentType {

	public static final int	BILL = 0;

    public static final String BILL_TAG = "BILL";

    
    /**
     * Matches ignoring case; null or unknown text returns -1.
     */
    public static int parse(String value) {
		int rusult = -1;
		if (BILL_TAG.equalsIgnoreCase(value)) {
			rusult = BILL;
		}	
		return rusult;
	}
    /**
     * Any code other than 0 returns null.
     */
    public static String toString(int value) {
		String rusult = null;
		switch (value) {
	
			case BILL:
				rusult = BILL_TAG;
				break;
			default:
		}
		return rusult;
	}
}
