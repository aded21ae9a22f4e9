/*
 * Packs dictionary item states into single bits 1, 2 and 4 so they combine with |. parse and
 * toString convert between a mask and text like "Enable|Discard".
 */
package com.vellelia.yeslibrary.common.def;

public class DictStateMask {
	public static final int Enable = 0x01;
	public static final String STR_Enable = "Enable";
	public static final int Disable = 0x01 << 1;
	public static final String STR_Disable = "Disable";
	public static final int Discard = 0x01 << 2;
	public static final String STR_Discard = "Discard";
	
	public static final int All = Enable | Disable | Discard;
	public static final int Enable_Disable = Enable | Disable;
	public static final int Enable_Discard = Enable | Discard;
	public static final int Disable_Discard = Disable | Discard;
	
	public static final int parse(String str){
		if(str == null || str.isEmpty()){
			return -1;
		}
		
		// Tokens must match exactly, case included. Unknown tokens are skipped, so
		// "Enable|Discard|x" gives 1|4 = 5.
		String[] subs = str.split("\\|");
		
		int v = 0;
		for(int i=0;i<subs.length;i++){
			if(subs[i].equals(STR_Enable)){
				v |= Enable;
			}else if(subs[i].equals(STR_Disable)){
				v |= Disable;
			}else if(subs[i].equals(STR_Discard)){
				v |= Discard;
			}
		}
		
		return v;
	}
	
	public static final String toString(int type){
		String s = "";
		if((type & Enable) != 0){
			s += "|" + STR_Enable;
		}
		
		if((type & Disable) != 0){
			s += "|" + STR_Disable;
		}
		
		if((type & Discard) != 0){
			s += "|" + STR_Discard;
		}
		
		// Each name is added with a leading bar, so the first character is dropped: 5 builds
		// "|Enable|Discard" and returns "Enable|Discard". A mask with none of the bits stays "".
		if(s.length() > 0){
			s = s.substring(1);
		}
		
		return s;
	}
}
