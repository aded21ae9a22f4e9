/*
 * Read access a filter gets to a row: column values by key, and bookmarks. Row implements it.
 */
package com.vellelia.yeslibrary.common.datatable.filter;

import com.vellelia.yeslibrary.common.struct.exception.StructException;

public interface FilterRow {

	public Object getObject(String columnKey) throws StructException;

	public int getBookmark();

	public int getParentBookmark();
}
