/*
 * An empty public class: it declares no fields, constructors or methods.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class GroupFieldValue {
}
