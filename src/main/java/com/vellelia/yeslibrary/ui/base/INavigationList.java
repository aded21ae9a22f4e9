/*
 * Component that reports its list contents as a JSON array.
 */
package com.vellelia.yeslibrary.ui.base;

import org.json.JSONArray;

public interface INavigationList extends IComponent {

    JSONArray getListInfo();
}
