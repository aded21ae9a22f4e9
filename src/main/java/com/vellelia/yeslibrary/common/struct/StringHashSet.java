/*
 * A HashSet of String, named as its own serializable type.
 */
package com.vellelia.yeslibrary.common.struct;

import java.util.HashSet;

public class StringHashSet extends HashSet<String> {
	private static final long serialVersionUID = 1L;
}
