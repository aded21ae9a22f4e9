/*
 * Declares a type with no members and no explicit parent class.
 */
package com.vellelia.yeslibrary.meta.dataobject;

public class MetaAppendTableCollection
{
}
