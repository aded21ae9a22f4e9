package com.vellelia.yeslibrary.meta.form.component.grid.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaComboBoxProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.persist.dom.form.dynamic.MetaDynamicCellLoad;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Dynamic cell types read through MetaDynamicCellLoad: each type gets the properties of its cell type. */
public class MetaCellTypeTableTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private MetaCellTypeTable load(String name, String xml) throws Exception {
        File file = dir.newFile(name);
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        MetaDynamicCellLoad load = new MetaDynamicCellLoad(1);
        load.load(new MetaResourceResolver(dir.getRoot().getPath()), name);
        return (MetaCellTypeTable) load.getRootMetaObject();
    }

    @Test
    public void loadsTypedPropertiesAndMergesByForm() throws Exception {
        MetaCellTypeTable table = load("A.xml", "<CellTypeTable>\n"
                + " <CellTypeGroup FormKey=\"Order\">\n"
                + "  <CellTypeDef Key=\"Cust\" CellType=\"Dict\" ItemKey=\"Customer\"/>\n"
                + "  <CellTypeDef Key=\"State\" CellType=\"ComboBox\">\n"
                + "   <Item Key=\"o\" Caption=\"Open\" Value=\"1\"/><Item Key=\"c\" Caption=\"Closed\" Value=\"2\"/>\n"
                + "  </CellTypeDef>\n"
                + " </CellTypeGroup>\n"
                + " <CellTypeGroup FormKey=\"Stock\"><CellTypeDef Key=\"Qty\" CellType=\"NumberEditor\"/></CellTypeGroup>\n"
                + "</CellTypeTable>\n");

        MetaCellTypeGroup order = table.get("Order");
        assertEquals(2, order.size());
        MetaCellTypeDef cust = order.get(0);
        assertEquals(206, cust.getType());
        MetaDictProperties dict = (MetaDictProperties) cust.getProperties();
        assertEquals("Customer", dict.getItemKey());
        // A dictionary cell type knows its own key, which filters refer to.
        assertEquals("Cust", dict.getTypeDefKey());
        MetaComboBoxProperties combo = (MetaComboBoxProperties) order.get(1).getProperties();
        assertEquals(2, combo.getItemCount());
        assertEquals("Closed", combo.getItem(1).getCaption());

        MetaCellTypeTable other = load("B.xml", "<CellTypeTable>"
                + "<CellTypeGroup FormKey=\"Order\"><CellTypeDef Key=\"Note\" CellType=\"TextEditor\"/></CellTypeGroup>"
                + "</CellTypeTable>");
        MetaCellTypeGroup newOrder = other.get("Order");
        table.merge(other);
        // A form's group from a later file replaces the earlier one; other forms stay.
        assertSame(newOrder, table.get("Order"));
        assertEquals(1, table.get("Order").size());
        assertEquals("Qty", table.get("Stock").get(0).getKey());
        assertTrue(table.get("Stock").get(0).getProperties() != null);
        assertNull(table.get("Missing"));
    }
}
