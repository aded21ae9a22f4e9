package com.vellelia.yeslibrary.report.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

/** The GetOutputPage reply decoded as RemotePrintServiceProxy does it. */
public class OutputPageSetTest {

    @Test
    public void decodesPagesRowsCellsAndEmbeds() throws Exception {
        JSONObject reply = new JSONObject("{\"pages\":[{\"width\":595,\"height\":842,"
                + "\"columns\":[{\"width\":80,\"lock\":false,\"visible\":true}],"
                + "\"rows\":[{\"height\":20,\"cells\":[{\"type\":0,\"text\":\"Total\",\"backColor\":{\"r\":255,\"g\":0,\"b\":0},"
                + "\"display\":{\"font\":{\"name\":\"Sans\",\"size\":10,\"bold\":true},\"border\":null,\"horizontalAlignment\":2}}]}],"
                + "\"embed\":{\"objs\":[{\"type\":0,\"x\":5,\"text\":\"Page 1\"},{\"type\":1,\"source\":\"logo.png\"}]}},"
                + "{\"width\":595,\"height\":842}]}");
        OutputPageSet set = new OutputPageSet();
        set.fromJSON(reply);

        assertEquals(2, set.size());
        OutputPage page = set.get(0);
        assertEquals(80, page.getColumns().get(0).getWidth());
        OutputCell cell = page.getRows().get(0).get(0);
        assertEquals("Total", cell.getText());
        assertTrue(cell.getDisplay().getFont().isBold());
        assertNull(cell.getDisplay().getBorder());
        assertEquals("Page 1", ((OutputEmbedText) page.getEmbed().get(0)).getText());
        assertEquals("logo.png", page.getEmbed().get(1).getSource());
        assertNull(set.get(1).getEmbed());
    }
}
