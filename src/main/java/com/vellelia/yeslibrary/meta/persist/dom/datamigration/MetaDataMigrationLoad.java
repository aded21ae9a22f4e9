/*
 * Sets up the loader for data migration files. It passes the run type on to AbstractLoad, starts
 * each file from a fresh MetaDataMigration whatever the root element holds, and looks up element
 * actions in the shared MetaDataMigrationActionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

/**
 * Loads a data migration file; the root is always a new MetaDataMigration.
 */
public class MetaDataMigrationLoad extends AbstractLoad {
    public MetaDataMigrationLoad(int runType) {
        super(runType);
    }

    @Override
    protected AbstractMetaObject newRootMetaObject(Element root) {
        return new MetaDataMigration();
    }

    @Override
    protected IMetaActionMap getActionMap() {
        return MetaDataMigrationActionMap.getInstance();
    }
}
