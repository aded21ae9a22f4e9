/*
 * Runs the start form's scripts and the service proxies in network mode against a StubServer, so
 * each answer checked has to come from the server. start() serves src/test/resources/netform with
 * demo as its only user, runs the app's whole start, logs in and keeps the start form in form,
 * which eval and the proxy calls then use. save() writes rows through the save service so later
 * queries find them. The version test builds and serves its own solution in a temporary folder
 * instead, and tearDown stops whichever server the test started.
 */
package com.vellelia.yeslibrary.app.coreservice;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.copy;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.idle;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.launch;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.logIn;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.proxy;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.runTasks;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentUtil;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.stubserver.StubServer;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The jobs that need the app's server, run in network mode against the stand-in server with the
 * test solution src/test/resources/netform: scripts of the start form call the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NetworkJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * The form eval runs scripts on: start() sets it to the start form, and the virtual list test
     * points it at the list form.
     */
    private IForm form;
    @org.junit.Rule
    public org.junit.rules.TemporaryFolder tmp = new org.junit.rules.TemporaryFolder();

    @After
    public void tearDown() {
        // Stops the server that start() or the version test started.
        server.stop();
    }

    @Test
    public void changePasswordChecksOldPasswordAndRuleAndValidateImageIsDrawn() throws Exception {
        start();
        // The user ID the login above stored, passed to ChangePWD as the user whose password
        // changes.
        long me = proxy().getAppData().getUserID();
        assertTrue(eval("GetPWDRule()").toString().contains("At least six characters"));
        // A wrong old password comes back through the listener's failed call, so the answer is the
        // Exception itself, not a throw.
        assertEquals("The old password is wrong.", ((Exception) eval("ChangePWD(" + me + ", 'bad', 'secret-2')")).getMessage());
        assertEquals(null, eval("ChangePWD(" + me + ", 'demo-pass', 'secret-2')"));
        // Draws a validate code first; with a code drawn, checkValidateCode refuses the guess "x".
        ServiceProxyFactory.newServiceProxy(form, proxy()).QueryValidateImage();
        try {
            // The temporary client ID ties this check to the code drawn on the line above.
            ServiceProxyFactory.newServiceProxy(form, proxy()).checkValidateCode(proxy().getAppData().getTempClientID(), "x", 0);
            fail("a code was drawn, so a wrong one is refused");
        } catch (Exception e) {
            assertEquals("Wrong validate code.", e.getMessage());
        }
        // Both a language code and a display name must appear in the JSON of the pairs.
        String langs = ((PairItemList) eval("GetLanguages()")).toJSON().toString();
        assertTrue(langs, langs.contains("\"en-US\"") && langs.contains("\"Deutsch\""));
    }

    @Test
    public void dictionaryAndComboBoxAnswerFromKeptCustomers() throws Exception {
        start();
        // The OID save returns is the key GetDictValue looks the name up by.
        long acme = save("Customer", "Code", "C1", "Name", "Acme");
        save("Customer", "Code", "C2", "Name", "Bolt");
        assertEquals("Acme", eval("GetDictValue('Customer', " + acme + ", 'Name')"));
        android.util.Pair<Integer, ?> found = com.vellelia.yeslibrary.proxy.DictServiceProxyFactory.newServiceProxy(form, proxy(), false)
                .getQueryData("Customer", 0, 10, 5, "bol", 7, null, null, "Order", "Customer");
        // Of Acme and Bolt only Bolt matches the filter "bol", so the count in first is 1.
        assertEquals(1, (int) found.first);
        assertEquals("[Acme, Bolt]", com.vellelia.yeslibrary.proxy.ComboBoxServiceProxyFactory.newServiceProxy(form, proxy())
                .getComboBoxQueryItems(proxy().getAppData(), "Order", "Kind", 0, new ArrayList<>(), null).toString());
    }

    @Test
    public void serverDateSequencesAndUnknownTable() throws Exception {
        start();
        long before = System.currentTimeMillis();
        // Allows a second of slack between the test's clock reading and the server's date.
        assertTrue(((java.util.Date) eval("ServerDate()")).getTime() >= before - 1000);
        assertEquals(1, eval("ApplyNewSequence('SaleOrder', 'SO')"));
        // The second call answers 2, so the server keeps the sequence's count between calls.
        assertEquals(2, eval("ApplyNewSequence('SaleOrder', 'SO')"));
        assertEquals("No table Nothing in the solution.", ((Exception) eval("DBQuery('select Code from Nothing')")).getMessage());
    }

    @Test
    public void mapExOpensTargetFormFilledFromSourceOrder() throws Exception {
        FormActivity act = start();
        long order = save("SaleOrder", "No", "SO-9");
        // Robolectric records the activity MapEx starts instead of running it, so the test builds
        // FormActivity from that intent itself.
        eval("MapEx('Order2Delivery', 'Delivery', " + order + ")");
        Intent shown = shadowOf(act).getNextStartedActivity();
        Robolectric.buildActivity(FormActivity.class, shown).setup();
        idle();
        // The form ID extra finds the form the proxy registered for the new activity; -1 when the
        // extra is missing.
        IForm delivery = proxy().getForm(shown.getIntExtra(AppInnerInterface.EXTRA_FORM_ID, -1));
        assertEquals(1, delivery.getDocument().get("Delivery").size());
        assertEquals("SO-9", delivery.getDocument().get("Delivery").getObject("OrderNo"));
        assertEquals(7, ((Number) delivery.getDocument().get("Delivery").getObject("Flag")).intValue());
    }

    @Test
    public void virtualListShowsFirstPageOfQueryRows() throws Exception {
        start();
        // Saved out of order, so SO-1 coming first shows the list's query orders rows rather than
        // keeping save order.
        for (String no : new String[]{"SO-3", "SO-1", "SO-2"}) {
            save("SaleOrder", "No", no);
        }
        Intent intent = com.vellelia.yeslibrary.app.AppInterface.openForm(app, "OrderList", -1, null, false);
        Robolectric.buildActivity(FormActivity.class, intent).setup();
        // Repoints form so eval runs LoadData on the list form.
        IForm list = form = proxy().getForm(intent.getIntExtra(AppInnerInterface.EXTRA_FORM_ID, -1));
        eval("LoadData()");
        // Three orders exist but only two rows load: the first page holds two.
        assertEquals(2, list.getDocument().get("OrderList").size());
        assertEquals("SO-1", list.getDocument().get("OrderList").getObject(0, "No"));
    }

    @Test
    public void versionCheckOffersNewerApkAndDownloadsIt() throws Exception {
        File solution = tmp.newFolder("solution");
        copy(new File("src/main/assets-src/meta").toPath(), solution.toPath());
        // MobileDef names Version.cfg as the version file, which bin/Version.cfg fills with a
        // version one above the installed build, the APK's path and its MD5.
        Files.write(new File(solution, "MobileDef.xml").toPath(), "<MobileDef VersionPath=\"Version.cfg\"/>".getBytes());
        byte[] apk = "a newer build".getBytes();
        new File(solution, "bin").mkdir();
        Files.write(new File(solution, "bin/app.apk").toPath(), apk);
        long newer = com.vellelia.yeslibrary.app.AppProxyHelper.getVersionCode(app) + 1;
        Files.write(new File(solution, "bin/Version.cfg").toPath(), ("CurrentVersion=" + newer + "\nAppPath=app.apk\nAppMD5="
                + com.vellelia.yeslibrary.app.MD5Helper.getMD5(new File(solution, "bin/app.apk")) + "\n").getBytes());

        server = serve(solution, "demo", "demo-pass");
        launch();
        // The newer version makes launch show an offer dialog; its positive button accepts the
        // download, and runTasks runs the download task it starts.
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) offer).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        runTasks();

        // The cached file name joins the package name and the new version code, e.g. installed
        // code 5 gives _build_6.apk.
        File downloaded = new File(app.getExternalCacheDir(), "ApkCache/" + app.getPackageName() + "_build_" + newer + ".apk");
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(downloaded.toPath())));
    }

    /**
     * values alternates field key and value: save("Customer", "Code", "C1", "Name", "Acme") sets
     * Code to C1 and Name to Acme on the Customer table, then returns the new row's OID.
     */
    private long save(String objectKey, Object... values) throws Exception {
        Document doc = DocumentUtil.newDocument(proxy().getMetaFactory().getDataObject(objectKey));
        for (int i = 0; i < values.length; i += 2) {
            doc.get(objectKey).setObject((String) values[i], values[i + 1]);
        }
        return ServiceProxyFactory.newServiceProxy(null, proxy()).saveByDataObject(null, objectKey, doc).getOID();
    }

    private Object eval(String script) throws Exception {
        // Takes the first answer; when none came within the wait, get(0) throws rather than
        // returning null.
        return FormTestSupport.answers(form, script).get(0);
    }

    /** Starts the app against the stand-in, logs in as demo and keeps the start form. */
    private FormActivity start() throws Exception {
        // Serving first puts the server's URL and network mode in the meta-data the start reads.
        server = serve(new File("src/test/resources/netform"), "demo", "demo-pass");
        FormActivity act = FormTestSupport.start();
        // The start form opens the login screen for a result; logIn fills it in and hands the
        // result back.
        logIn(act, "demo", "demo-pass");
        form = act.getForm();
        return act;
    }
}
