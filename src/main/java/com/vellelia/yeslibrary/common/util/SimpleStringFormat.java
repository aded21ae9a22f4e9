/*
 * Fills placeholders in a template string. split and split_v2 break a template into literal
 * CharSequence runs and Para tags. Each format method walks that list, appending literals as they
 * are and replacing each Para with a value found by position, by name in parallel arrays or lists,
 * through an IStringParaTable, or from a map.
 */
package com.vellelia.yeslibrary.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SimpleStringFormat {

	/**
	 * Placeholder marker holding the name between the braces; its type is how the format methods
	 * tell tags from literal text.
	 */
	static final class Para {
		private String tag;

		public Para() {
			tag = "";
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public String getTag() {
			return tag;
		}
	}

	//输入格式{1}{2}、{a}{b}形式
	private final static LinkedList<Object> split(String format) {
		int i;
		int length = format.length();
		LinkedList<Object> v = new LinkedList<Object>();
		char c;
		int s_b, s_e;
		int l_i = 0;
		// A tag is '{', a letter or digit, then letters, digits or '_', then '}'; "x{1}y" yields
		// "x", tag 1, "y". Text that fails the pattern, such as "{ a}" or "{a b}", stays in the
		// current literal run because l_i is not moved.
		for (i = 0; i < length; ) {
			c = format.charAt(i);
			if (c == '{') {
				//找到了{，接下来判断后面是否isLetterOrDigit
				s_b = i++;
				s_e = -1;
				if (i < length) {
					c = format.charAt(i);
					if (Character.isLetterOrDigit(c)) {
						while (Character.isLetterOrDigit(c) || c == '_') {
							if (++i < length) {
								c = format.charAt(i);
							} else {
								break;
							}
						}
						if (i < length) {
							if (c == '}') {
								s_e = i;
							}
							++i;
						}
					} else {
						++i;
					}
				}
				//如果找到
				if (s_e != -1) {
					//如果l_i < s_b 则单独放置一个
					if (l_i < s_b) {
						v.add(format.subSequence(l_i, s_b));
					}
					Para p = new Para();
					String s = format.substring(s_b + 1, s_e);
					p.setTag(s);
					v.add(p);
					// Literal text resumes just after the closing brace.
					l_i = s_e + 1;
				}
			} else {
				++i;
			}
		}

		// i equals length here, so any trailing literal is added; an empty format gives an empty
		// list.
		if (l_i < i) {
			v.add(format.substring(l_i));
		}

		return v;
	}
	
	//输入格式类似${1}${2}${a}${b}形式
	private final static LinkedList<Object> split_v2(String format) {
		int i;
		int length = format.length();
		LinkedList<Object> v = new LinkedList<Object>();
		char c;
		int s_b, s_e;
		int l_i = 0;
		for (i = 0; i < length; ) {
			c = format.charAt(i);
			// Same scan as split with a leading '$': "${key}" is a tag, while a bare "{key}" or
			// "$key" is kept as text.
			if (c == '$') {
				//找到了$，接下来判断后面是否{，然后判断是否isLetterOrDigit
				s_b = i++;
				s_e = -1;
				if (i < length) {
					c = format.charAt(i);
					++i;
					if (c == '{') {
						if (i < length) {
							c = format.charAt(i);
							if (Character.isLetterOrDigit(c)) {
								while (Character.isLetterOrDigit(c) || c == '_') {
									if (++i < length) {
										c = format.charAt(i);
									} else {
										break;
									}
								}
								if (i < length) {
									if (c == '}') {
										s_e = i;
									}
									++i;
								}
							} else {
								++i;
							}
						}
					}
				}
				//如果找到{
				if (s_e != -1) {
					//如果l_i < s_b 则单独放置一个
					if (l_i < s_b) {
						v.add(format.subSequence(l_i, s_b));
					}
					Para p = new Para();
					// Skips both '$' and '{' to take the name; "a${k1}b" yields "a", tag k1, "b".
					String s = format.substring(s_b + 2, s_e);
					p.setTag(s);
					v.add(p);
					l_i = s_e + 1;
				}
			} else {
				++i;
			}
		}

		if (l_i < i) {
			v.add(format.substring(l_i));
		}

		return v;
	}

	//格式示例 {1} {2}，序号从1开始，对应args中startPos起的参数
	public static final String format(String format, Object[] args, int startPos) {
		String result = "";

		LinkedList<Object> v = split(format);

		StringBuilder sb = new StringBuilder();
		Iterator<Object> it = v.iterator();
		Object obj = null;
		for (; it.hasNext(); /* */) {
			obj = it.next();

			if (obj instanceof Para) {
				Para p = (Para) obj;
				// Tags must be decimal numbers: {1} maps to args[startPos], so with startPos 2,
				// {3} reads args[4]. A non-numeric tag throws NumberFormatException and an index
				// past args throws ArrayIndexOutOfBoundsException.
				sb.append(args[Integer.parseInt(p.getTag()) - 1 + startPos]);
			} else {
				sb.append(obj);
			}
		}
		result = sb.toString();

		return result;
	}

	/**
	 * Same as the three-argument form, with {1} reading args[0].
	 */
	public static final String format(String format, Object... args) {
		return format(format, args, 0);
	}

	private static final Object find(String[] names, Object[] args, String tag) {
		Object result = null;
		int i, size = names.length;
		for (i = 0; i < size; ++i) {
			// The first matching name wins, so a later duplicate name is never used; an unmatched
			// tag gives null.
			if (tag.equals(names[i])) {
				result = args[i];
				break;
			}
		}
		return result;
	}

	private static final Object find(List<String> names, List<Object> args, String tag) {
		Object result = null;
		int i, size = names.size();
		for (i = 0; i < size; ++i) {
			if (tag.equals(names.get(i))) {
				result = args.get(i);
				break;
			}
		}
		return result;
	}

	//其中的name,与args一一对应
	//格式类似${key1} ${key2}形式
	public static final String format_v2(String format, String[] names, Object[] args) {
		String result = "";

		LinkedList<Object> v = split_v2(format);

		StringBuilder sb = new StringBuilder();
		Iterator<Object> it = v.iterator();
		Object obj = null;
		for (; it.hasNext(); /* */) {
			obj = it.next();

			if (obj instanceof Para) {
				Para p = (Para) obj;
				// StringBuilder.append writes a null value as the text "null".
				sb.append(find(names, args, p.getTag()));
			} else {
				sb.append(obj);
			}
		}
		result = sb.toString();

		return result;
	}

	//类似${key1}${key2}形式
	//结果根据names与args的下标进行对应获得
	public static final String format_v2(String format, List<String> names, List<Object> args) {
		String result = "";

		LinkedList<Object> v = split_v2(format);

		StringBuilder sb = new StringBuilder();
		Iterator<Object> it = v.iterator();
		Object obj = null;
		for (; it.hasNext(); /* */) {
			obj = it.next();

			if (obj instanceof Para) {
				Para p = (Para) obj;
				sb.append(find(names, args, p.getTag()));
			} else {
				sb.append(obj);
			}
		}
		result = sb.toString();

		return result;
	}

	//类似${key1}${key2}形式
	//通过接口回调，进行key求值
	public static final String format_v2(String format, IStringParaTable stringParaTable) {
		String result = "";

		LinkedList<Object> v = split_v2(format);

		StringBuilder sb = new StringBuilder();
		Iterator<Object> it = v.iterator();
		Object obj = null;
		for (; it.hasNext(); /* */) {
			obj = it.next();

			if (obj instanceof Para) {
				Para p = (Para) obj;
				// getPara is called once per occurrence, so a tag repeated in the template is
				// looked up again each time.
				sb.append(stringParaTable.getPara(p.getTag()));
			} else {
				sb.append(obj);
			}
		}
		result = sb.toString();

		return result;
	}

	//类似${key1}${key2}形式
	public static final String format_v2(String format, HashMap<String, Object> args) {
		String result = "";

		LinkedList<Object> v = split_v2(format);

		StringBuilder sb = new StringBuilder();
		Iterator<Object> it = v.iterator();
		Object obj = null;
		for (; it.hasNext(); /* */) {
			obj = it.next();

			if (obj instanceof Para) {
				Para p = (Para) obj;
				// A tag missing from the map appends "null".
				sb.append(args.get(p.getTag()));
			} else {
				sb.append(obj);
			}
		}
		result = sb.toString();

		return result;
	}

	//获取format中需要填充的参数tag
	public static final List<String> extrace(String format) {
		ArrayList<String> list = new ArrayList<String>();
		// Uses the brace-only split, so this lists tags of the {tag} form used by format, not the
		// ${tag} form, keeping duplicates in order of appearance.
		LinkedList<Object> v = split(format);
		Object obj = null;
		for (Iterator<Object> it = v.iterator(); it.hasNext(); /* */) {
			obj = it.next();
			if (obj instanceof Para) {
				Para p = (Para) obj;
				list.add(p.getTag());
			}
		}
		return list;
	}

	public static final void main(String args[]) {
		// key1 maps to 1 and key2 to 2, so the formatted text is "a1b2c".
		String format = "a${key1}b${key2}c";
		LogUtils.println(format_v2(format, new String[] { "key1", "key2" }, new Object[] { 1, 2 }));
	}

}
