/*
 * Expands $name$ placeholders, where name is a run of letters or digits. The map overload first
 * splits the template into literal chunks and Para markers. It then appends each literal unchanged
 * and each marker's map value in its place. The pair-array overload only builds that map first,
 * and the varargs overload hands the whole job to SimpleStringFormat.
 */
package com.vellelia.yeslibrary.common.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class MacroStringFormat // 字符串格式化
{
	static final class Para // 参数名称
	{
		private String name = "";

		public Para() {
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}
	}

	// 格式化字符串（参数为键值对数组）
	public static final String format(String format, Object[][] args) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0, size = args.length; i < size; i++) {
			Object[] v = args[i];
			// Index 0 is the key and index 1 the value, both cast to String; a repeated key keeps
			// its last value.
			map.put((String) v[0], (String) v[1]);
		}
		return format(format, map);
	}
	
	// 格式化字符串（带参数）
	// 参数写法为$name$
	public static final String format(String format, HashMap<String, String> args) {
		String result = "";
		int length = format.length();
		LinkedList<Object> v = new LinkedList<Object>(); // Object:String,Para
		int s_b = -1, s_e = -1;
		int l_i = 0;
		int i = 0;
		while (i < length) {
			char c = format.charAt(i);
			if (c == '$') {
				// find start of arg, s_b, and end of arg, s_e
				s_b = i;
				s_e = -1;
				if (++i < length) {
					c = format.charAt(i);
					// Without a '$' right after the name, as in "$a b$", s_e stays -1 and the text
					// remains literal.
					if (Character.isLetterOrDigit(c)) {
						while (Character.isLetterOrDigit(c) && i < length) {
							i++;
							if (i < length) {
								c = format.charAt(i);
							}
						}
						if (i < length) {
							if (c == '$') {
								s_e = i;
							}
							i++;
						}
					} else {
						// A '$' followed by a non-name character skips that character too before
						// scanning resumes.
						i++;
					}
				}

				if (s_e != -1) {
					// l_i moves only when a placeholder completes, so "x$id$y" saves "x", then the
					// marker id, and later the trailing "y".
					if (l_i < s_b) {
						v.add(format.subSequence(l_i, s_b)); // save string
					}
					Para p = new Para();
					String s = format.substring(s_b + 1, s_e);
					p.setName(s);
					v.add(p); // save parameter
					l_i = s_e + 1;
				}
			} else {
				i = i + 1;
			}
		}
		if (l_i < i) {
			v.add(format.substring(l_i));
		}
		StringBuilder sb = new StringBuilder();
		Iterator<Object> it = v.iterator();
		Object obj = null;
		while (it.hasNext()) {
			obj = it.next();
			if (obj instanceof Para) {
				Para p = (Para) obj;
				sb.append(args.get(p.getName()));
			} else {
				sb.append(obj);
			}
		}
		result = sb.toString();
		return result;
	}

	// 格式化字符串（带参数）
	public static final String format(String format, Object... args) {
		return SimpleStringFormat.format(format, args, 0);
	}

	public static final void main(String[] args) {
		String format = "a{1}b{2}c";
		LogUtils.println(format(format, 1, "hi"));
	}

}
