/*
 * Contract a form exposes through IForm.getOperationAdapter: keyed operation models, their tree
 * root, menu filling and component registration, with loading methods that may throw.
 */
package com.vellelia.yeslibrary.ui.base;

import android.view.Menu;

import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationListModel;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

import java.util.Map;

/**
 * Holds operation models by key, loaded by initOperationList and loadDynamicOperationList.
 */
public interface IOperationAdapter {
    void initOperationList() throws Exception;

    void loadDynamicOperationList() throws Exception;;

    OperationModel getModel(String key);

    int size();

    Map<String, OperationModel> getModelMap();

    /**
     * The Menu and the hasMenu flag are both passed in; how the flag changes loading is left to
     * implementers.
     */
    void loadMenu(Menu menu, boolean hasMenu);

    OperationListModel getRoot();

    void registerComponent(IComponent component);
}
