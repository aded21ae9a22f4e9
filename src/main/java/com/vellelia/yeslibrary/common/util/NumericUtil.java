/*
 * Spells a decimal amount in Chinese capital financial numerals. It rounds to fen and peels off
 * the fen and jiao digits. It then splits the integer part into four-digit groups from the low
 * end, spells each group with partTranslate, and joins the groups with 万, 亿 and zero markers.
 * roundMode separately maps an integer code to a RoundingMode.
 */
package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/*
 * 该类用于将输入的金额转换为中文大写
 * 比如: 输入 2.23 ---> 输出"贰圆贰角叁分"
 */
public class NumericUtil {
    private static String[] chineseDigits = new String[] { "零", "壹", "贰", "叁", "肆",
            "伍", "陆", "柒", "捌", "玖" };

    public static String getAmountInWords(BigDecimal amount) {
        // Magnitudes above 10^15 are rejected; the sign becomes a prefix later, so only the
        // absolute value is spelled.
        if (amount.abs().compareTo(new BigDecimal(1E15)) > 0) {
            throw new RuntimeException(
                    "参数值超出允许范围 (-999999999999999.99 ～ 999999999999999.99)！");
        }
        boolean negative = false;
        if (amount.signum() < 0) {
            negative = true;
            amount = amount.negate();
        }
        // Rounds half-up to whole fen, so 100005.6 becomes 10000560: fen 0, jiao 6, then groups 5
        // and 10.
        long temp = amount.movePointRight(2).setScale(0,
                BigDecimal.ROUND_HALF_UP).longValue();
        int numFen = (int) (temp % 10);
        temp = temp / 10;
        int numJiao = (int) (temp % 10);
        temp = temp / 10;
        int[] parts = new int[20];
        int numParts = 0;
        for (int i = 0; temp != 0; i++) {
            int part = (int) (temp % 10000);
            parts[i] = part;
            numParts++;
            temp = temp / 10000;
        }
        boolean beforeWanIsZero = true;
        // 初始化结果字串
        String chineseStr = "";
        for (int i = 0; i < numParts; i++) {
            String partChinese = partTranslate(parts[i]);
            // Even indices are the units and 亿 groups, odd ones the 万 groups; beforeWanIsZero
            // records whether the even group just spelled was empty.
            if (i % 2 == 0) {
                beforeWanIsZero = "".equals(partChinese);
            }
            if (i != 0) {
                // An even group from index 2 up gets 亿, plus 零 when the group below is non-zero
                // but under 1000.
                if (i % 2 == 0) {
                    if (parts[i - 1] == 0 || parts[i - 1] >= 1000) {
                        chineseStr = "亿" + chineseStr;
                    } else
                        chineseStr = "亿零" + chineseStr;
                } else {
                    // For a 万 group, an empty group above a non-empty lower group adds 零, so
                    // 100000005 gives 壹亿零伍. Otherwise a lower group under 1000 adds 零 and a
                    // non-empty group adds 万, so 100005.6 gives 壹拾万零伍圆陆角整.
                    if ("".equals(partChinese) && !beforeWanIsZero) {
                        chineseStr = "零" + chineseStr;
                    } else {
                        if (parts[i - 1] > 0 && parts[i - 1] < 1000) {
                            chineseStr = "零" + chineseStr;
                        } else if (parts[i - 1] < 1000 && parts[i - 1] != 0) {
                            chineseStr = "零" + chineseStr;
                        }
                        if (!"".equals(partChinese)) {
                            chineseStr = "万" + chineseStr;
                        }
                    }
                }
            }
            chineseStr = partChinese + chineseStr;
        }
        if (chineseStr.length() > 0 ) {
            chineseStr += "圆";
        } else {
            chineseStr += "零圆";
        }
        // Fen without jiao is preceded by 零; jiao without fen is followed by 整.
        if (numFen == 0 && numJiao == 0) {
            chineseStr += "整";
        } else if (numFen == 0) {
            chineseStr += chineseDigits[numJiao] + "角整";
        } else if (numJiao == 0) {
            chineseStr += "零" + chineseDigits[numFen] + "分";
        } else {
            chineseStr += chineseDigits[numJiao] + "角"
                    + chineseDigits[numFen] + "分";
        }
        if(negative) {
            chineseStr = "负" + chineseStr;
        }
        return chineseStr;
    }

    /*
     * 根据编号得到对应的舍入模式
     */
	public static RoundingMode roundMode(int roundMode){
		// Codes 0 to 4 map to UP, DOWN, CEILING, FLOOR and HALF_UP; any other code also gives
		// HALF_UP.
		switch (roundMode) {
		case 0:
			return RoundingMode.UP;
		case 1:
			return RoundingMode.DOWN;
		case 2:
			return RoundingMode.CEILING;
		case 3:
			return RoundingMode.FLOOR;
		case 4:
			return RoundingMode.HALF_UP;
		}
		return RoundingMode.HALF_UP;
	}
	
    /*
     * 此函数用于将不超过四位的数值片段转变成大写中文
     * 各片段的结果组合后即得到完整的中文结果
     */
    private static String partTranslate(int amountPart) {
        if (amountPart < 0 || amountPart > 10000) {
            throw new IllegalArgumentException("参数必须是大于等于 0，小于 10000 的整数！");
        }
        String[] units = new String[] { "", "拾", "佰", "仟" };
        int temp = amountPart;
        String amountStr = new Integer(amountPart).toString();
        int amountStrLength = amountStr.length();
        boolean lastIsZero = true;
        String chineseStr = "";

        // Reads digits from the low end, with i as the place index into units. Zeros below the
        // first non-zero digit are dropped, and a run of zeros between digits becomes one 零, so
        // 1010 gives 壹仟零壹拾 and 0 gives an empty string.
        for (int i = 0; i < amountStrLength && temp != 0; i++) {
            int digit = temp % 10;
            if (digit == 0) {
                if (!lastIsZero) {
                    chineseStr = "零" + chineseStr;
                }
                lastIsZero = true;
            } else {
                chineseStr = chineseDigits[digit] + units[i] + chineseStr;
                lastIsZero = false;
            }
            temp = temp / 10;
        }
        return chineseStr;
    }
}
