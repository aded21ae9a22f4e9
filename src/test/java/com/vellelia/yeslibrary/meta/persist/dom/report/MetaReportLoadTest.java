package com.vellelia.yeslibrary.meta.persist.dom.report;

import static org.junit.Assert.assertEquals;

import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;
import com.vellelia.yeslibrary.meta.report.MetaReport;
import com.vellelia.yeslibrary.meta.report.MetaReportFormat;
import com.vellelia.yeslibrary.meta.report.MetaReportGridCell;
import com.vellelia.yeslibrary.meta.report.MetaReportGridRow;
import com.vellelia.yeslibrary.meta.report.MetaReportGridSection;
import com.vellelia.yeslibrary.meta.report.ReportFormatDataType;
import com.vellelia.yeslibrary.meta.report.ReportSectionType;
import com.vellelia.yeslibrary.meta.report.embed.MetaReportText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A report definition read through MetaReportLoad. */
public class MetaReportLoadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<Report Key=\"OrderPrint\" FormKey=\"Order\" PageWidth=\"600\">\n"
            + " <Grid><Section Key=\"Body\" Type=\"Table\">\n"
            + "  <Rows><Row Type=\"Detail\" Height=\"24\" TableKey=\"Detail\">\n"
            + "   <Cell Key=\"Status\" Type=\"Text\"><Display HAlign=\"2\"><Font Name=\"Sans\" Size=\"9\" Bold=\"true\"/>\n"
            + "    <Format DataType=\"List\"><ListItem Value=\"1\" Caption=\"Open\"/><ListItem Value=\"2\" Caption=\"Closed\"/></Format>\n"
            + "   </Display></Cell>\n"
            + "  </Row></Rows>\n"
            + " </Section></Grid>\n"
            + " <Embed><Text X=\"10\" Y=\"20\" Text=\"Copy\"/></Embed>\n"
            + " <Waterprint Text=\"DRAFT\" Angle=\"45\"/>\n"
            + "</Report>\n";

    @Test
    public void loadsGridCellsFormatsAndEmbeds() throws Exception {
        File file = dir.newFile("OrderPrint.xml");
        Files.write(file.toPath(), XML.getBytes(StandardCharsets.UTF_8));
        MetaReportLoad load = new MetaReportLoad(1);
        load.load(new MetaResourceResolver(dir.getRoot().getPath()), "OrderPrint.xml");
        MetaReport report = (MetaReport) load.getRootMetaObject();

        assertEquals("Order", report.getFormKey());
        assertEquals(600, report.getPageWidth());
        MetaReportGridSection section = report.getGrid().get(0);
        assertEquals(ReportSectionType.parse("Table"), section.getType());
        MetaReportGridRow row = section.getRows().get(0);
        assertEquals(24, row.getHeight());
        MetaReportGridCell cell = row.get(0);
        assertEquals(2, cell.getDisplay().getHAlign());
        assertEquals(9, cell.getDisplay().getFont().getSize());
        MetaReportFormat format = cell.getDisplay().getFormat();
        assertEquals(ReportFormatDataType.List, format.getDataType());
        assertEquals("Closed", format.getItems().get(1).getCaption());
        assertEquals("Copy", ((MetaReportText) report.getEmbed().get(0)).getText());
        assertEquals(45, report.getWaterprint().getAngle());
    }
}
