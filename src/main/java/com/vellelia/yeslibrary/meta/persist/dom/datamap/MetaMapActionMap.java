/*
 * Binds each XML tag name of a data map document to the DOM action that loads and saves it. A
 * single, lazily created instance is shared by MetaMapLoad and MetaMapSave. All mappings come from
 * the table built in getActionLookupTable, since the host lookup table is null.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.split.MetaSplitAction;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.split.MetaSplitGroupAction;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.split.MetaSplitProcessAction;

public class MetaMapActionMap extends MetaActionMap {

    private MetaMapActionMap() {
        super();
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        return null;
    }

    /**
     * Created on the first call to getInstance and reused after that; the private constructor
     * keeps other classes from creating more instances.
     */
    private static MetaMapActionMap instance = null;

    public static MetaMapActionMap getInstance() {
        if (instance == null) {
            instance = new MetaMapActionMap();
        }
        return instance;
    }

    @Override
    protected Object[][] getActionLookupTable() {
        // One script action object serves three tags, PostTrigger, PostFormulaTrigger and
        // PostProcess, so all three kinds of element are handled by the same instance.
        MetaBaseScriptAction<?> metaScriptAction = new MetaBaseScriptAction<>();
        // Each row pairs a tag string with an action object. Tag strings must match element names
        // exactly, so editing one here changes which elements the loader and saver recognise.
        return new Object[][] { { "Map", new MetaMapAction() },
                { "Feedback", new MetaFeedbackAction() },
                { "SourceField", new MetaSourceFieldAction() },
                { "SourceTable", new MetaSourceTableAction() },
                { "SourceTableCollection", new MetaSourceTableCollectionAction() },
                { "TargetField", new MetaTargetFieldAction() },
                { "TargetTable", new MetaTargetTableAction() },
                { "TargetTableCollection", new MetaTargetTableCollectionAction() },
                { "FeedbackCollection", new MetaFeedbackCollectionAction() },
                { "FeedbackObject", new MetaFeedbackObjectAction() },
                { "FeedbackTable", new MetaFeedbackTableAction() },
                { "FeedbackField", new MetaFeedbackFieldAction() },
                { "RelateDataMap", new MetaRelateDataMapAction() },
                { "RelateDataMapColletion", new MetaRelateDataMapCollectionAction() },
                { "Split", new MetaSplitAction() },
                { "SplitGroup", new MetaSplitGroupAction() },
                { "SplitProcess", new MetaSplitProcessAction() },
                { MetaMapConstants.FEEDBACK_POST_TRIGGER, metaScriptAction },
                { MetaMapConstants.FEEDBACK_POST_FORMULA_TRIGGER, metaScriptAction },
                { MetaMapConstants.MAP_POSTPROCESS, metaScriptAction },
                { "ErrorInfoCollection", new MetaDataMapErrorInfoCollectionAction() },
                { "ErrorInfo", new MetaDataMapErrorInfoAction() }

        };
    }
}
