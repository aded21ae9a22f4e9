/*
 * Writes small XML documents into a temporary folder and runs the matching loader on each through
 * one generic helper. It then checks rules the loaders apply beyond copying attributes. These are
 * keying macros, stopping on an unknown tag, linking process transitions to node objects, picking
 * a map's primary source table, and merging cell-type groups by form key. It also checks reading a
 * week time type and a size without a unit, and saving back the style properties that were loaded.
 */
package com.vellelia.yeslibrary.meta.persist.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.vellelia.yeslibrary.common.def.ArchiveTimeType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.archive.MetaArchive;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.theme.MetaStyle;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeGroup;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.persist.dom.archive.MetaArchiveLoad;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.MetaProcessLoad;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaCommonDefLoad;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.MetaMapLoad;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoad;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.theme.MetaStyleAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.dynamic.MetaDynamicCellLoad;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Rules the metadata loaders keep beyond reading attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetaLoadRulesTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Writes the XML to a new temporary file and loads it by file name through a resolver rooted
     * at the temporary folder. It returns the loader's root object cast to the type the caller
     * assigns it to, so a mismatched type fails with a ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    private <T> T load(AbstractLoad load, String xml) throws Exception {
        File file = dir.newFile();
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        load.load(new MetaResourceResolver(dir.getRoot().getPath()), file.getName());
        return (T) load.getRootMetaObject();
    }

    @Test
    public void macroIsKeyedOnCreationAndMissingFileGivesNoRoot() throws Exception {
        MetaCommonDefLoad load = new MetaCommonDefLoad(1);
        MetaCommonDef def = load(load, "<CommonDef><MacroCollection><Macro Key=\"Add\"><![CDATA[a+b]]></Macro>"
                + "</MacroCollection></CommonDef>");
        // The macro is found in its collection under its Key attribute, Add.
        assertNotNull(def.getMacroCollection().get("Add"));
        // Reusing the loader on a file the resolver cannot find leaves no root object, even though
        // the earlier load had one.
        load.load(new MetaResourceResolver(dir.getRoot().getPath()), "Missing.xml");
        assertNull(load.getRootMetaObject());
    }

    @Test
    public void unknownComponentTagStopsAFormLoad() {
        CoreException.context = RuntimeEnvironment.getApplication();
        // The unknown Bogus tag inside the panel stops the whole load with a MetaException instead
        // of being skipped.
        MetaException e = assertThrows(MetaException.class, () -> load(new MetaFormLoad(1), "<Form Key=\"F\"><Body><Block>"
                + "<LinearLayoutPanel Key=\"P\"><Bogus Key=\"X\"/></LinearLayoutPanel></Block></Body></Form>"));
        assertEquals(MetaException.UNSUPPORTED_TAG_NAME, e.getCode() & 0xFFFF);
    }

    @Test
    public void processLinksTransitionsToTargetsAndPreNodes() throws Exception {
        // B (ID 1) flows to T, D (ID 2) flows to E and T, T (ID 3) flows back to D, and E (ID 4)
        // has no outgoing flows.
        MetaProcess process = load(new MetaProcessLoad(1), "<Process Key=\"P\">"
                + "<Begin ID=\"1\" Key=\"B\"><TransitionCollection><SequenceFlow TargetNodeKey=\"T\"/></TransitionCollection></Begin>"
                + "<Decision ID=\"2\" Key=\"D\"><TransitionCollection><SequenceFlow TargetNodeKey=\"E\"/>"
                + "<SequenceFlow TargetNodeKey=\"T\"/></TransitionCollection></Decision>"
                + "<UserTask ID=\"3\" Key=\"T\"><TransitionCollection><SequenceFlow TargetNodeKey=\"D\"/></TransitionCollection></UserTask>"
                + "<End ID=\"4\" Key=\"E\"/></Process>");
        // D's first flow must hold the very node object stored under E, so targets are resolved to
        // objects, not left as keys.
        assertSame(process.get("E"), process.get("D").getTransitionCollection().get(0).getTargetNode());
        // T (ID 3) is reached from both B and D, so it has two pre-nodes; B is reached from no
        // node and gets null, not an empty list.
        assertEquals(2, process.getPreNodesById(3).size());
        assertNull(process.getPreNodesById(1));
    }

    @Test
    public void mapPrimaryPairingPicksTheSourceTable() throws Exception {
        // Source table H feeds target TH and L feeds TL; TL is the one marked IsPrimary, so the
        // primary edge must start at L.
        MetaMap map = load(new MetaMapLoad(1), "<Map Key=\"M\" TgtDataObjectKey=\"D\"><SourceTableCollection>"
                + "<SourceTable Key=\"H\"><SourceField Definition=\"No\" TargetTableKey=\"TH\" TargetFieldKey=\"No\"/></SourceTable>"
                + "<SourceTable Key=\"L\"><SourceField Definition=\"Qty\" TargetTableKey=\"TL\" TargetFieldKey=\"Qty\"/></SourceTable>"
                + "</SourceTableCollection><TargetTableCollection><TargetTable Key=\"TH\"/><TargetTable Key=\"TL\" IsPrimary=\"true\"/>"
                + "</TargetTableCollection></Map>");
        assertEquals("L", map.getDataMapParas(null).getPrimaryMapEdge().getSourceTableKey());
    }

    @Test
    public void laterCellTypeGroupOfAFormReplacesTheEarlierOnMerge() throws Exception {
        MetaCellTypeTable table = load(new MetaDynamicCellLoad(1), "<CellTypeTable>"
                + "<CellTypeGroup FormKey=\"Order\"><CellTypeDef Key=\"A\" CellType=\"TextEditor\"/></CellTypeGroup>"
                + "<CellTypeGroup FormKey=\"Stock\"><CellTypeDef Key=\"B\" CellType=\"TextEditor\"/></CellTypeGroup></CellTypeTable>");
        // A second, separate load holds another group for form Order with a different cell type.
        MetaCellTypeTable later = load(new MetaDynamicCellLoad(1), "<CellTypeTable>"
                + "<CellTypeGroup FormKey=\"Order\"><CellTypeDef Key=\"C\" CellType=\"TextEditor\"/></CellTypeGroup></CellTypeTable>");
        MetaCellTypeGroup order = later.get("Order");
        // After the merge, Order is the same instance as in the later table, while Stock, present
        // only in the first table, stays.
        table.merge(later);
        assertSame(order, table.get("Order"));
        assertNotNull(table.get("Stock"));
    }

    @Test
    public void weekArchiveTimeAndSizeWithoutUnitLoad() throws Exception {
        // The lowercase attribute value week must load as ArchiveTimeType.WEEK.
        MetaArchive archive = load(new MetaArchiveLoad(1), "<Archive TimeType=\"week\"/>");
        assertEquals(ArchiveTimeType.WEEK, archive.getTimeType());
        // Height="40" has no unit, and it must load as size 40 with type Dp.
        MetaForm form = load(new MetaFormLoad(1), "<Form Key=\"F\"><Body Height=\"40\"><Block>"
                + "<LinearLayoutPanel Key=\"P\"/></Block></Body></Form>");
        assertEquals(DefSize.Dp, form.getMetaBody().getHeight().getSizeType());
        assertEquals(40, form.getMetaBody().getHeight().getSize());
    }

    @Test
    public void styleSavesThePropertiesItLoaded() throws Exception {
        Document doc = DomHelper.createDocument();
        Element loaded = doc.createElement("Style");
        loaded.setAttribute("SubID", "Title");
        loaded.setAttribute("ForeColor", "#FF0000");
        MetaStyle style = new MetaStyle();
        // Loading copies SubID and ForeColor from the element into the style, and save then writes
        // them onto a fresh element. The checks below expect both values unchanged.
        new MetaStyleAction().load(doc, loaded, style, 0);
        Element saved = doc.createElement("Style");
        new MetaStyleAction().save(doc, saved, style, 0);
        assertEquals("Title", saved.getAttribute("SubID"));
        assertEquals("#FF0000", saved.getAttribute("ForeColor"));
    }
}
