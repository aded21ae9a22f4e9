/*
 * Lists the element names of a data migration file with the action that reads and writes each, and
 * hands out one shared instance of the map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

/**
 * Element names of data migration files and their actions.
 */
public class MetaDataMigrationActionMap extends MetaActionMap {
    @Override
    protected Object[][] getActionLookupTable() {
        // ErrorInfoCollection and ErrorInfo are separate rows: the collection action handles no
        // attributes, and each entry gets its own action.
        return new Object[][] { { "DataMigration", new MetaDataMigrationAction() }, { "SourceTable", new MetaDMSourceTableAction() },
                { "SourceField", new MetaDMSourceFieldAction() }, { "TargetTable", new MetaDMTargetTableAction() },
                { "TargetField", new MetaDMTargetFieldAction() }, { "ErrorInfoCollection", new MetaDataMigrationErrorInfoCollectionAction() },
                { "ErrorInfo", new MetaDataMigrationErrorInfoAction() } };
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        // Returns null, so this map defines no host actions.
        return null;
    }

    private static MetaDataMigrationActionMap instance = null;

    /**
     * The first call creates the map, and later calls return that same object.
     */
    public static MetaDataMigrationActionMap getInstance() {
        if (instance == null) {
            instance = new MetaDataMigrationActionMap();
        }
        return instance;
    }
}
