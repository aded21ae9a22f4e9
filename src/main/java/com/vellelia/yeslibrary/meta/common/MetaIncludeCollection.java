/*
 * Declares an empty class with no fields or methods.
 */
package com.vellelia.yeslibrary.meta.common;

public class MetaIncludeCollection {
}
