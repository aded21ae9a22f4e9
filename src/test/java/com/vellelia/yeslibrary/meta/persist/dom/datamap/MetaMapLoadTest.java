package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.datamap.calculate.MetaMapParas;
import com.vellelia.yeslibrary.meta.datamap.source.FieldType;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceField;
import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A data map definition read through MetaMapLoad, and the table pairing MapJob sends rows from. */
public class MetaMapLoadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<Map Key=\"Order2Delivery\" SrcDataObjectKey=\"Order\" TgtDataObjectKey=\"Delivery\" AllowSurplus=\"true\">\n"
            + " <SourceTableCollection>\n"
            + "  <SourceTable Key=\"OrderHead\"><SourceField Definition=\"No\" TargetTableKey=\"DeliveryHead\" TargetFieldKey=\"OrderNo\"/></SourceTable>\n"
            + "  <SourceTable Key=\"OrderDetail\">\n"
            + "   <SourceField Definition=\"Qty\" OpSign=\"AddDelta\" TargetTableKey=\"DeliveryDetail\" TargetFieldKey=\"Qty\"/>\n"
            + "   <SourceField Type=\"Const\" Definition=\"1\" TargetTableKey=\"DeliveryDetail\" TargetFieldKey=\"Flag\" Editable=\"false\"/>\n"
            + "  </SourceTable>\n"
            + " </SourceTableCollection>\n"
            + " <TargetTableCollection>\n"
            + "  <TargetTable Key=\"DeliveryHead\"/><TargetTable Key=\"DeliveryDetail\" IsPrimary=\"true\"><TargetField Key=\"Qty\"/></TargetTable>\n"
            + " </TargetTableCollection>\n"
            + " <FeedbackCollection><Feedback DataObjectKey=\"Order\" TableKey=\"OrderDetail\" FieldKey=\"DeliveredQty\" OpSign=\"AddDelta\"/></FeedbackCollection>\n"
            + "</Map>\n";

    @Test
    public void loadsTablesAndFindsThePrimaryPairing() throws Exception {
        File file = dir.newFile("Order2Delivery.xml");
        Files.write(file.toPath(), XML.getBytes(StandardCharsets.UTF_8));
        MetaMapLoad load = new MetaMapLoad(1);
        load.load(new MetaResourceResolver(dir.getRoot().getPath()), "Order2Delivery.xml");
        MetaMap map = (MetaMap) load.getRootMetaObject();

        assertEquals("Delivery", map.getTgtDataObjectKey());
        MetaSourceField constField = map.getSourceTableCollection().get("OrderDetail").get(1);
        assertEquals(FieldType.CONST, constField.getType());
        assertFalse(constField.isEditable());
        assertEquals(FieldType.OP_ADD_DELTA, map.getFeedbackCollection().get(0).getOpSign());

        // The pairing into the primary target table gives the source table whose rows are mapped.
        MetaMapParas paras = map.getDataMapParas(null);
        assertEquals(2, paras.getEdges().size());
        assertEquals("OrderDetail", paras.getPrimaryMapEdge().getSourceTableKey());
    }
}
