package com.vellelia.yeslibrary.common.def;

/**
 * Code types of a BarCoder control. The names are those of zxing's BarcodeFormat, numbered in its
 * order; -1 (unset) stands for QR_CODE.
 */
public class BarCodeType {
	public static final int AZTEC = 0;
	public static final int CODABAR = 1;
	public static final int CODE_39 = 2;
	public static final int CODE_93 = 3;
	public static final int CODE_128 = 4;
	public static final int DATA_MATRIX = 5;
	public static final int EAN_8 = 6;
	public static final int EAN_13 = 7;
	public static final int ITF = 8;
	public static final int MAXICODE = 9;
	public static final int PDF_417 = 10;
	public static final int QR_CODE = 11;
	public static final int RSS_14 = 12;
	public static final int RSS_EXPANDED = 13;
	public static final int UPC_A = 14;
	public static final int UPC_E = 15;
	public static final int UPC_EAN_EXTENSION = 16;

	private static final String[] NAMES = { "AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128",
			"DATA_MATRIX", "EAN_8", "EAN_13", "ITF", "MAXICODE", "PDF_417", "QR_CODE", "RSS_14",
			"RSS_EXPANDED", "UPC_A", "UPC_E", "UPC_EAN_EXTENSION" };

	/**
	 * Matching ignores case; null or unknown text gives -1.
	 */
	public static int parse(String str) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(str)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * -1 gives "QR_CODE"; any other value outside the table gives null.
	 */
	public static String toString(int type) {
		if (type == -1) {
			return NAMES[QR_CODE];
		}
		return type >= 0 && type < NAMES.length ? NAMES[type] : null;
	}
}
