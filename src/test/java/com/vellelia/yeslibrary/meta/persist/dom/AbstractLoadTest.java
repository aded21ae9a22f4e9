package com.vellelia.yeslibrary.meta.persist.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaCommonDefLoad;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A CommonDef file read through AbstractLoad with MetaCommonDefActionMap. */
public class AbstractLoadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<CommonDef>\n"
            + " <MacroCollection>\n"
            + "  <Macro Key=\"Add\" Args=\"a,b\"><![CDATA[ a+b ]]></Macro>\n"
            + "  <Macro Key=\"Neg\" Args=\"a\"><![CDATA[-a]]></Macro>\n"
            + " </MacroCollection>\n"
            + "</CommonDef>\n";

    @Test
    public void loadsTreeAndMissingFileGivesNoRoot() throws Exception {
        File file = dir.newFile("CommonDef.xml");
        Files.write(file.toPath(), XML.getBytes(StandardCharsets.UTF_8));
        MetaResourceResolver resolver = new MetaResourceResolver(dir.getRoot().getPath());
        MetaCommonDefLoad load = new MetaCommonDefLoad(1);
        load.load(resolver, "CommonDef.xml");
        MetaCommonDef def = (MetaCommonDef) load.getRootMetaObject();

        // Each macro is read when created, so it is added under its own key.
        MetaMacroCollection macros = def.getMacroCollection();
        assertEquals(2, macros.size());
        assertEquals("a+b", macros.get("Add").getContent());
        assertEquals("a", macros.get("Neg").getArgs());

        load.load(resolver, "Missing.xml");
        assertNull(load.getRootMetaObject());
    }
}
