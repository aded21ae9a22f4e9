/*
 * Plain string-keyed map of arbitrary values, adding nothing to HashMap.
 */
package com.vellelia.yeslibrary.app;

import java.util.HashMap;

public class RootData extends HashMap<String, Object> {
}
