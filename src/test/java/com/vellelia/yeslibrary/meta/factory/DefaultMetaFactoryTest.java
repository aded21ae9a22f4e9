/*
 * Points DefaultMetaFactory at the shipped solution folder and checks what init makes reachable.
 * That covers the start form the solution names, the Demo data object behind that form's data
 * source, and entry items looked up by an entry/item path. A second test hands it an empty
 * temporary folder and expects init to fail with the invalid-path code. setUp gives CoreException
 * the application as its context before each test.
 */
package com.vellelia.yeslibrary.meta.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.entry.MetaEntryItem;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The factory over the solution folder the app ships (src/main/assets-src/meta). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultMetaFactoryTest {
    private static final String SHIPPED = "src/main/assets-src/meta";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void setUp() {
        // CoreException.context is a static field shared by every test in the process, so it is
        // set again before each one.
        CoreException.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loadsShippedSolutionFormDataObjectAndEntry() throws Exception {
        DefaultMetaFactory factory = new DefaultMetaFactory(SHIPPED);
        factory.init();
        MetaSolution solution = factory.getSolution();
        // The start form key is taken from the first start item of the solution; the assertion
        // below expects it to be Start.
        String startForm = solution.getStartItemCollection().get(0).getStartForm();

        // The form is found by the Form/ scan and loaded on request, with its data source's
        // reference resolved to the scanned data object.
        MetaForm form = factory.getMetaForm(startForm);
        assertEquals("Start", form.getKey());
        MetaDataObject dataObject = factory.getDataObject("Demo");
        assertNotNull(dataObject);
        // The form's data source must resolve to the same data object the factory returns for the
        // key Demo.
        assertEquals(dataObject, form.getDataSource().getDataObject());
        MetaTable table = dataObject.getMainTable();
        assertEquals("Demo", table.getKey());
        assertEquals(255, table.get("Name").getLength());
        assertEquals(1, dataObject.getTableCollection().size());

        MetaEntry entry = factory.getMetaEntry("Demo");
        // Items are addressed as entry/item, and an unknown item under a known entry gives null
        // instead of an exception.
        MetaEntryItem item = factory.getMetaEntryItem("Demo/Start");
        assertEquals(item, entry.get(0));
        assertEquals("Start", item.getFormKey());
        assertNull(factory.getMetaEntryItem("Demo/Missing"));
    }

    @Test
    public void folderWithoutSolutionXmlFails() throws Exception {
        DefaultMetaFactory factory = new DefaultMetaFactory(dir.getRoot().getPath());
        try {
            factory.init();
            fail("a solution folder without Solution.xml must not load");
        } catch (MetaException e) {
            // Only the low 16 bits of the code are compared, so the higher bits do not affect the
            // check.
            assertEquals(MetaException.INVALID_SOLUTION_PATH, e.getCode() & 0xFFFF);
        }
    }
}
