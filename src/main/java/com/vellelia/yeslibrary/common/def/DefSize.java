/*
 * Holds a size made of a unit type and an integer amount, read from and written back to text such
 * as "120px", "50%", "pref" or "auto". parse picks the unit by keyword or suffix, and toString
 * appends that unit's suffix again. toFixSize yields a number only for pixel sizes. The visible
 * flag is set separately and plays no part in parsing or printing.
 */
package com.vellelia.yeslibrary.common.def;

public class DefSize {
	public static final int Fix = 0;
	public static final String STR_Fix = "px";
	public static final int Ratio = 1;
	public static final String STR_Ratio = "%";
	public static final int Pref = 2;
	public static final String STR_Pref = "pref";
	public static final int Unit = 3;
	public static final String STR_Unit = "unit";
	public static final int Inherit = 4;
	public static final String STR_Inherit = "inherit";
	public static final int Dp = 5;
	public static final String STR_Dp = "dp";
	public static final int Auto = 6;
    public static final String STR_Auto = "auto";
    
	private int sizeType = -1;
	private int size = 0;
	private boolean visible = true;
	
	public DefSize(int sizeType, int size){
		this.sizeType = sizeType;
		this.size = size;
	}
	
	public int getSizeType(){
		return sizeType;
	}
	
	public int getSize(){
		return size;
	}
	
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
	public boolean isVisible(){
	    return this.visible;
	}
	
	/**
	 * Null or empty input returns null. Keywords match in any case. Otherwise the int before the
	 * last suffix is parsed: "120px" gives Fix 120, "50%" gives Ratio 50, and "40" with no suffix gives Dp 40.
	 */
	public static final DefSize parse(String str){
		if(str == null || str.isEmpty()) return null;
		int sizeType = -1;
		int size = 0;
		
		if("pref".equalsIgnoreCase(str)){
			sizeType = Pref;
		}else if("inherit".equalsIgnoreCase(str)){
			sizeType = Inherit;
    } else if("auto".equalsIgnoreCase(str)){
      sizeType = Auto;
		}else{
			// Suffixes are tried in the order px, unit, %, dp. A suffix found only at index 0 does
			// not count, because index must be above 0.
			int index = str.lastIndexOf("px");
			if(index > 0){
				sizeType = Fix;
			}else{
				index = str.lastIndexOf("unit");
				if(index > 0){
					sizeType = Unit;
				}else{
					index = str.lastIndexOf("%");
					if(index > 0){
						sizeType = Ratio;
					}else{
						index = str.lastIndexOf("dp");
						sizeType = Dp;
					}
				}
			}
			
			// With no suffix, index is -1 and the whole string is parsed. Text before the suffix
			// that is not an integer, such as "12.5px", makes Integer.parseInt throw
			// NumberFormatException.
			size = Integer.parseInt(index < 0 ? str : str.substring(0, index));
		}
		
		return new DefSize(sizeType, size);
	}
	
	@Override
	public String toString(){
		String result = "";
		// Pref, Inherit and Auto print only their keyword, and an unknown type gives "".
		switch(sizeType){
		case Unit:
			result = size + STR_Unit;
			break;
		case Fix:
			result = size + STR_Fix;
			break;
		case Ratio:
			result = size + STR_Ratio;
			break;
		case Inherit:
			result = STR_Inherit;
			break;
		case Pref:
			result = STR_Pref;
			break;
		case Dp:
			result = size + STR_Dp;
			break;
        case Auto:
            result = STR_Auto;
            break;
		}
		
		return result;
	}
	
	public static final String toString(DefSize size){
		if(size == null){
			return "";
		}
		
		return size.toString();
	}
	
	/**
	 * Returns the amount only for Fix, so "50%" or "40dp" give 0.
	 */
	public double toFixSize(){
		double result = 0;
		
		switch(sizeType){
		case Fix:
			result = size;
			break;
		}
		
		return result;
	}
}
