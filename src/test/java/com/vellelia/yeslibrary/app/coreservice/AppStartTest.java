/*
 * Robolectric tests that start the app as Android does and then drive it through its forms: the
 * guide, local and network start, login, the entry list, socket push, the location service,
 * workflow operations, photo upload and attachments, and saving documents locally and on the
 * server. A local test copies a solution into place and sets LOCAL_MODE. A network test starts a
 * server through serve and keeps it in the server field, so that tearDown can stop it. In both
 * cases start then returns the FormActivity that shows the start form. The private helpers find
 * views by test ID or text, type and click, and poll in sleep-and-idle loops (waitFor, settle),
 * because async jobs finish on other threads. run and post queue scripts the way an operation
 * click does, once the form's chain queue is idle.
 */
package com.vellelia.yeslibrary.app.coreservice;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.META;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.byTestID;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.collectTexts;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.copy;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.eval;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.idle;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.logIn;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.meta;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.proxy;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.serve;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.CustomLoginActivity;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.LaunchActivity;
import com.vellelia.yeslibrary.app.LocationTaskService;
import com.vellelia.yeslibrary.app.SettingOption;
import com.vellelia.yeslibrary.app.SplashActivity;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentUtil;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.guidepage.GuideActivity;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.stubserver.StubServer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.app.DefaultLoginActivity;
import com.vellelia.yeslibrary.ui.app.pop.SideSlipActivity;

import org.junit.After;
import org.junit.Test;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The app started the way Android starts it: SplashActivity (launcher), LaunchActivity, then each
 * YigoCoreService task in turn, ending in FormActivity with the start form. Network mode runs
 * against the stand-in server (stubs/com/vellelia/yeslibrary/stubserver) given through the URL meta-data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class AppStartTest {
    /**
     * The main solution; startLocal copies it into the app's solution path.
     */
    private static final File SOLUTION = new File("src/main/assets-src/meta");
    /**
     * Solution whose UIForm, UIList and UIDemo forms the document tests drive.
     */
    private static final File UIFORM = new File("src/test/resources/uiform");
    /** Start form Nav: an entry list (NavigationList Source="Entry"); custom login form Login. */
    private static final File ENTRIES = new File("src/test/resources/entryform");

    /**
     * Robolectric's application; its shadow records the started activities, services and granted
     * permissions that the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this is null unless the test started a server
     * through startAgainstServer.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // Local tests never start a server, so the field is still null there.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void localStartShowsStartForm() throws Exception {
        FormActivity form = startLocal(SOLUTION);

        assertStartFormShown(form);
        // startLocal set LOCAL_MODE in the meta-data, so the app data must report local mode.
        assertTrue(proxy().getAppData().isLocalMode());
        // The Name editor can be seen and typed in.
        assertTrue(byTestID(form, "Start#Name#Input").getWidth() > 0);
        type(form, "Start#Name", "Ann");
        assertEquals("Ann", eval(form, "GetValue('Name')"));
    }

    @Test
    public void guideShowsOnFirstStartOnly() {
        // With a guide image set in the meta-data, the first splash must start GuideActivity.
        meta().putString(META + "GUIDE_IMAGES", "guide_point");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // Clicking tv_guide ends the guide, which must then start LaunchActivity.
        Robolectric.buildActivity(GuideActivity.class, guide).setup().get().findViewById(R.id.tv_guide).performClick();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second splash in the same test must go straight to LaunchActivity, because the guide
        // shows only once.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void localLocationServiceStoresFixAndStops() throws Exception {
        FormActivity form = startLocal(SOLUTION);
        // The location permissions are granted up front, so the calls below go on to the
        // location-off and service steps.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location off: Cancel on the settings dialog ends the start instead of asking again.
        LocationManager lm = app.getSystemService(LocationManager.class);
        // Every provider is turned off, so the first call finds location disabled and opens the
        // settings dialog.
        for (String p : lm.getAllProviders()) {
            shadowOf(lm).setProviderEnabled(p, false);
        }
        List<Object> answer = FormTestSupport.answers(form.getForm(), "StartLocalLocationService(NewJSONObject('{}'))");
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        textView(asked.getWindow().getDecorView(), "Cancel").performClick();
        idle();
        // The same dialog is still the latest one, so Cancel must not have opened a second
        // settings dialog, and answer must already hold a reply.
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertFalse(answer.isEmpty());
        // GPS is turned back on, so the second call can start the service.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Robolectric answers only registered icons; Android loads the one the manifest names.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(app.getApplicationInfo().icon));

        eval(form, "StartLocalLocationService(NewJSONObject('{}'))");
        idle();
        // The service is built from the intent the script started, then created and given one
        // start command with flags 0 and start ID 1.
        ServiceController<LocationTaskService> service = Robolectric.buildService(LocationTaskService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The latitude is a value that can be searched for in the stored JSON.
        fix.setLatitude(31.25);
        shadowOf(service.get().getSystemService(LocationManager.class)).simulateLocation(fix);
        String stored = "";
        // Polls up to 100 times at 50 ms, about five seconds in all, because the location is
        // written on the service's thread; a query that fails because the table does not exist yet
        // is ignored and retried.
        for (int i = 0; i < 100 && !stored.contains("31.25"); i++) {
            Thread.sleep(50);
            try { // The table comes with the first fix, on the service's thread.
                stored = LocalDataManager.getInstance(proxy()).dbQuery("SELECT location FROM sys_location").getString(0, "location");
            } catch (Exception notYet) {
            }
        }
        // The latitude is stored as a string inside an object with a value field, so the exact
        // JSON fragment is checked, not just the number.
        assertTrue(stored, stored.contains("\"latitude\":{\"value\":\"31.25\""));

        eval(form, "StopLocationService()");
        // StopLocationService must stop this service class through the application.
        assertEquals(LocationTaskService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // An adaptive or vector launcher icon is no BitmapDrawable; the service still starts.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new android.graphics.drawable.ColorDrawable(0xff0000ff));
        // The second service is only created and destroyed: creating it with a ColorDrawable as
        // the icon must not throw.
        Robolectric.buildService(LocationTaskService.class).create().destroy();
    }

    @Test
    public void localEntryListShowsEntriesAndClickRunsItem() throws Exception {
        FormActivity form = startLocal(ENTRIES);

        // Entries are found by their visible text, and the click goes to the parent view of that
        // text.
        TextView orders = textView(form.getWindow().getDecorView(), "Orders");
        assertNotNull(textView(form.getWindow().getDecorView(), "Stock"));
        ((View) orders.getParent()).performClick();
        idle();
        // The item's action writes into Out, which is read back by script.
        assertEquals("Orders clicked", eval(form, "GetValue('Out')"));
    }

    @Test
    public void networkCustomLoginFormLogsInAndEntryListShows() throws Exception {
        FormActivity form = startAgainstServer(ENTRIES);
        // customLogin fills in the custom login form and waits for the session, so the checks
        // below see a logged-in state.
        customLogin(form);

        assertTrue(proxy().getAppData().isLogin());
        assertEquals("demo", proxy().getAppData().getUserCode());
        assertNotNull(textView(form.getWindow().getDecorView(), "Orders"));
    }

    @Test
    public void pushedSocketMessageRunsFormHandlerAtOnce() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        // A WebSocket server on a system-chosen loopback port (port 0) that sends each new
        // connection a text naming the path that connection opened.
        WebSocketServer ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.send("pushed " + handshake.getResourceDescriptor());
            }

            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            public void onMessage(WebSocket conn, String message) {
            }

            public void onError(WebSocket conn, Exception ex) {
            }

            // onStart runs once the server is listening; the latch lets the test wait for that
            // before passing the port on.
            public void onStart() {
                started.countDown();
            }
        };
        ws.start();
        try {
            assertTrue(started.await(10, TimeUnit.SECONDS));
            // The port is put in the meta-data before start reads it.
            meta().putInt(META + "WEB_SOCKET_PORT", ws.getPort());
            FormActivity form = startAgainstServer(ENTRIES);
            customLogin(form);

            eval(form, "ConnectSocket()");
            // Polls the Out head component's value directly until the pushed text has arrived.
            waitFor(() -> String.valueOf(form.getForm().getIDLookup().getHeadComponent("Out").getValue()).startsWith("pushed"));
            // The pushed text carries the path the client opened, which must join the gateway path
            // with the client ID and the user ID.
            assertEquals("pushed /boke-websocket/gateway/" + proxy().getAppData().getClientID() + "/"
                    + proxy().getAppData().getUserID(), eval(form, "GetValue('Out')"));
            // A socket closed on purpose stays closed (no reconnect 5 s later) and opens again on request.
            eval(form, "DisConnectSocket()");
            // Six seconds of main-looper time covers the five-second reconnect delay, and the
            // sleep gives any reconnect time to reach the server thread before the connections are
            // counted.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            Thread.sleep(300);
            assertTrue(ws.getConnections().isEmpty());
            eval(form, "ConnectSocket()");
            waitFor(() -> ws.getConnections().size() == 1);
        } finally {
            // Stopped in finally, so the server thread does not outlive a failing test.
            ws.stop();
        }
    }

    @Test
    public void networkStartDownloadsSolutionLogsInAndShowsStartForm() throws Exception {
        FormActivity form = startAgainstServer(SOLUTION);
        // The network start must have put Solution.xml under the solution path.
        assertTrue(new File(AppProxyHelper.getSolutionPath(app), "Solution.xml").isFile());

        // The start asks for login through startActivityForResult; the intent is kept so that its
        // result can be handed back later.
        ShadowActivity.IntentForResult loginIntent = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(DefaultLoginActivity.class.getName(), loginIntent.intent.getComponent().getClassName());
        DefaultLoginActivity login = logIn(loginIntent.intent, "demo", "wrong");
        // A wrong password shows the server's error and stays on the login form.
        assertFalse(login.isFinishing());
        assertFalse(proxy().getAppData().isLogin());
        assertTrue(dialogTexts().contains("Wrong user code or password."));
        ((EditText) login.findViewById(R.id.default_login_password_et)).setText("demo-pass");
        login.findViewById(R.id.default_login_login_bt).performClick();
        // A right password makes the login activity finish; waitFor polls because the login is
        // async.
        waitFor(login::isFinishing);
        assertTrue(proxy().getAppData().isLogin());
        assertEquals("demo", proxy().getAppData().getUserCode());
        // The host app's entry points read the session and root data without changing them.
        assertEquals(proxy().getAppData().getClientID(), AppInterface.getClientID(app));
        assertEquals("demo", AppInterface.getUserCode(app));
        // A root para pushed here must be readable both as a plain para, where the default none is
        // not used, and as a root para.
        AppInterface.pushRootPara(app, "Shop", "S1");
        assertEquals("S1", AppInterface.getPara(app, "Shop", "none"));
        assertEquals("S1", AppInterface.getRootPara(app, "Shop"));
        // After the cancelled login result comes back, the start form must still be shown.
        shadowOf(form).receiveResult(loginIntent.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertStartFormShown(form);
    }

    @Test
    public void leaveFormStartsCommitsAndReturnsItsWorkflow() throws Exception {
        FormActivity act = startLeave();
        // The document is saved before any workflow operation runs on it.
        byTestID(act, "Leave#Save").performClick();
        // Each workflow action reloads the form: the next operation shows.
        clickMenu(act, "Apply for leave");
        clickMenu(act, "Submit");
        // Agree showing up means the submit moved the workitem on and the form reloaded.
        waitFor(() -> menuItem(act, "Agree") != null);
        // A Return commit asking for step 4 must fail with the server's message.
        run(act, "CommitWorkitem(-1,0,'',{pattern:{Return},backSite:{4}})");
        assertTrue(dialogTexts().contains("No step 4 to go back to."));
        // Endorsed to another operator, the workitem leaves this user; transferred back, it returns.
        Object wid = eval(act, "GetActiveWorkitemID()");
        run(act, "EndorseTask(-1, 99)");
        waitFor(() -> menuItem(act, "Agree") == null);
        // Transferred back to the current operator and reloaded, the workitem is this user's
        // again; Back then brings the Submit operation back.
        run(act, "TransferTask(" + wid + ", GetOperator()); LoadData()");
        clickMenu(act, "Back");
        waitFor(() -> menuItem(act, "Submit") != null);
        run(act, "OpenWorkitem(GetActiveWorkitemID())");
        // OpenWorkitem starts a FormActivity for a result; the test builds it from that intent to
        // reach the workitem view.
        FormActivity opened = Robolectric.buildActivity(FormActivity.class, shadowOf(act).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> menuItem(opened, "Submit") != null);
        // Two batch commits, the first by workitem ID and the second by document OID; afterwards
        // State in row 0 of the BPM expand data must reach 2.
        run(act, "BatchCommitWorkitemByWID(ToString(GetActiveWorkitemID()), 1, '')");
        run(act, "BatchCommitWorkitem(ToString(GetOID()), 1, ''); LoadData()");
        waitFor(() -> ((DataTable) act.getForm().getDocument().getExpandData("BPM")).getInt(0, "State") == 2);
    }

    @Test
    public void workitemViewOpenedFromAnEntityFormShowsItsNextStepAfterSubmit() throws Exception {
        FormActivity act = startLeave();
        byTestID(act, "Leave#Save").performClick();
        clickMenu(act, "Apply for leave");
        run(act, "OpenWorkitem(GetActiveWorkitemID())");
        FormActivity opened = Robolectric.buildActivity(FormActivity.class, shadowOf(act).getNextStartedActivityForResult().intent).setup().get();
        // The view's parent is no list form; the view itself still reloads after the commit.
        clickMenu(opened, "Submit");
        waitFor(() -> menuItem(opened, "Agree") != null);
    }

    /** Runs the script as an operation click does, and waits until the form's queue is done. */
    private static void run(FormActivity act, String script) throws InterruptedException {
        // post waits for an idle queue before adding the script, and run then waits again, so the
        // script's own tasks are done when it returns.
        post(act, script);
        waitFor(() -> !act.getForm().getChainQueue().isRunning());
    }

    /** Posts the script as an operation click does, once the form's queue is done. */
    private static void post(FormActivity act, String script) throws InterruptedException {
        waitFor(() -> !act.getForm().getChainQueue().isRunning());
        // A new entry bound to the form and carrying only this one script, posted as an operation
        // click would post it.
        ChainTaskQueueEntry entry = new ChainTaskQueueEntry();
        entry.setForm(act.getForm());
        entry.addScript(script, null, null);
        entry.post();
        idle();
    }

    /** The texts of the dialog shown, which is then closed (an open error dialog holds back later ones). */
    private static String dialogTexts() throws InterruptedException {
        // The texts are read before dismiss, and idle() after dismiss lets the close finish before
        // later dialogs are looked for.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String texts = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        return texts;
    }

    /** Network start with the Leave solution, logged in as demo: a new Leave document. */
    private FormActivity startLeave() throws Exception {
        // Network start with the solution that holds the Leave form and its workflow.
        FormActivity act = startAgainstServer(new File("src/test/resources/bpmform"));
        logIn(act, "demo", "demo-pass");
        return act;
    }

    @Test
    public void photoTakenPickedOrLongPressedUploadsAndShows() throws Exception {
        FormActivity act = startLeave();
        // A new document: its OID is -1.
        byTestID(act, "Leave#Photo").performLongClick();
        idle();
        textView(act.getWindow().getDecorView(), "Album").performClick();
        // The picked URI's last segment, 78, names the uploaded file, and -1 is the new document's
        // OID, so the Image must hold Leave/-1/78.png.
        pick(act, "content://media/external/images/media/78");
        assertShown(act, "Leave/-1/78.png");

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // post rather than run, because run waits for the queue to finish while the camera result
        // still has to be handed back below.
        post(act, "TakePhoto('Photo', true)");
        // The camera writes the photo to the content:// URI it was given.
        ShadowActivity.IntentForResult camera = shadowOf(act).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The content resolver serves the test png for that URI, as if the camera had written it.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, AppStartTest::png);
        shadowOf(act).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The uploaded name is the output URI's last segment with .png added.
        assertShown(act, "Leave/-1/" + photo.getLastPathSegment() + ".png");
        post(act, "SelectPhoto('Photo', true)");
        pick(act, "content://media/external/images/media/77");
        assertShown(act, "Leave/-1/77.png");
        // With the caches cleared, the missing thumbnail falls back to the uploaded original, unlogged.
        SettingOption.clearCacheImage(app);
        // The value is cleared first, so that setting the same path again is a change and the
        // image loads again.
        run(act, "SetValue('Photo', ''); SetValue('Photo', 'Leave/-1/77.png')");
        assertShown(act, "Leave/-1/77.png");
        // That nothing was logged is checked as no log message containing /temp/.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> String.valueOf(l.msg).contains("/temp/")));

        // The attachment downloaded, opened, or its absence told.
        run(act, "SetValue('Name', DownloadAttachment('Leave', GetValue('Photo'), true))");
        // DownloadAttachment returns the local file's path, which the script stored in Name for
        // the test to read.
        File file = new File(String.valueOf(eval(act, "GetValue('Name')")));
        assertTrue(file.length() > 0);
        run(act, "OpenAttachment('Leave', 'Leave/-1/77.png')");
        // OpenAttachment must start an activity whose filePath extra is the downloaded file's
        // path.
        assertEquals(file.getPath(), shadowOf(app).getNextStartedActivity().getStringExtra("filePath"));
        run(act, "DownloadAttachment('Leave', 'Leave/-1/none.png')");
        assertTrue(dialogTexts().contains("No attachment Leave/-1/none.png."));

        // The validate image (80 x 36) kept in the image cache by its key shows at its own size.
        run(act, "SetValue('Name', QueryValidateImage())");
        String key = String.valueOf(eval(act, "GetValue('Name')"));
        run(act, "SetValue('Photo', '" + key + "')");
        IImageViewImpl view = (IImageViewImpl) byTestID(act, "Leave#Photo");
        // A width of 80 tells the validate image apart from the 8-pixel test png.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 80);
    }

    /**
     * Answers the pending pick: the started intent must be ACTION_PICK, the URI is served the test
     * png, and the result carries that URI as its data.
     */
    private void pick(FormActivity act, String uri) {
        ShadowActivity.IntentForResult album = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse(uri), AppStartTest::png);
        shadowOf(act).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /** The Image holds the uploaded file's server path and shows it, downloaded again. */
    private static void assertShown(FormActivity act, String path) throws Exception {
        waitFor(() -> path.equals(act.getForm().getIDLookup().getHeadComponent("Photo").getValue()));
        IImageViewImpl view = (IImageViewImpl) byTestID(act, "Leave#Photo");
        // The picture's own size: not the placeholder.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8);
    }

    /**
     * Encodes a blank 8 x 8 RGB image as PNG; each call returns a new stream.
     */
    private static InputStream png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            return new ByteArrayInputStream(out.toByteArray());
        } catch (IOException e) {
            // Writing to an in-memory stream still declares IOException, so it is rethrown
            // unchecked, which the supplier method reference allows.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void localDocumentSavedListedOpenedEditedAndDeleted() throws Exception {
        FormActivity form = newDocumentSaved(startLocal(UIFORM));
        // One head row with SOID -1, named Ann and with no parent, and lines a and b with no OID
        // yet, both under parent 1.
        assertEquals("[-1 Ann null, null a 1, null b 1]", rows());
        // Clearing a document that is not stored leaves the others' notes (third-level rows) alone.
        LocalDataManager.getInstance(proxy()).execSql("INSERT INTO UISub (_pid, Note) VALUES (999, 'n')");
        // 99 is an OID with no stored document, and the note under parent 999 must survive the
        // clear.
        LocalDataManager.getInstance(proxy()).clearLocalDataBatch(proxy().getMetaFactory().getDataObject("UIDemo"), 99L);
        assertEquals(1, LocalDataManager.getInstance(proxy()).dbQuery("SELECT Note FROM UISub").size());
        // The inserted note is removed so that it does not stay for the rest of the test.
        LocalDataManager.getInstance(proxy()).execSql("DELETE FROM UISub");

        // click returns the FormActivity that the click started, or null if it started none.
        FormActivity list = click(form, "UIForm#Orders");
        click(list, "UIList#Names");
        // Names pops up a dialog that lists the stored names, only Ann so far.
        assertEquals("[Ann]", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Row 0 of the Orders list opens the saved document in its own activity.
        FormActivity doc = click(list, "UIList#Orders#0");
        assertTrue(texts(doc.getWindow().getDecorView()).containsAll(Arrays.asList("Ann", "a", "b")));
        click(doc, "UIForm#Edit");
        type(doc, "UIForm#Name", "Bob");
        click(doc, "UIForm#Add");
        click(doc, "UIForm#Save");
        // The head is renamed Bob, the lines a and b now have OID 0, and the added line Bob joins
        // them, all under parent 1.
        assertEquals("[-1 Bob null, 0 a 1, 0 b 1, null Bob 1]", rows());
        // A detail row deleted after a reload is gone from the grid and from SQLite.
        click(doc, "UIForm#Reload");
        click(doc, "UIForm#Edit");
        run(doc, "DeleteRow('Lines', 0)");
        click(doc, "UIForm#Save");
        click(doc, "UIForm#Reload");
        // After the delete, save and reload, line a is gone and the other lines stay under parent
        // 1.
        assertEquals("[-1 Bob null, 0 b 1, 0 Bob 1]", rows());
        assertFalse(texts(doc.getWindow().getDecorView()).contains("a"));
        click(doc, "UIForm#Delete");
        assertEquals("[]", rows());
        // Reloading the deleted document gives an empty one that still has its lines table.
        click(doc, "UIForm#Reload");
        // The reloaded document's UIDtl table exists and is empty rather than missing.
        assertEquals(0, doc.getForm().getDocument().get("UIDtl").size());

        // The dictionary lists the documents of its data object; a pick sets the control.
        MetaDataObject kinds = proxy().getMetaFactory().getDataObject("UIKinds");
        for (String name : new String[]{"Red", "Blue"}) {
            Document item = DocumentUtil.newDocument(kinds);
            DataTable t = item.get("UIKinds");
            // The OID is the name's length, so Red gets 3 and Blue gets 4, and the code is the
            // name's first letter.
            t.setObject("OID", (long) name.length());
            t.setObject("Code", name.substring(0, 1));
            t.setObject("Name", name);
            t.setObject("Enable", 1);
            LocalDataManager.getInstance(proxy()).saveLocalData(kinds, item);
        }
        // Of the two stored kinds, the dictionary query for the Sort field of UIList must return
        // exactly one item.
        assertEquals(1, DictServiceProxyFactory.newServiceProxy(null, proxy(), true).getQueryData("UIKinds", 0, 1, 5, "", 7, null, null, "UIList", "Sort").second.length);
        byTestID(list, "UIList#Sort#Lookup").performClick();
        settle();
        // The lookup click starts SideSlipActivity, which the test builds from the started intent.
        ActivityController<SideSlipActivity> popped = Robolectric.buildActivity(SideSlipActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        settle();
        // Made again (turned), the pop-up holds its one list.
        popped.recreate();
        settle();
        assertEquals(1, popped.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.form_fragment).count());
        Activity pick = popped.get();
        // Row 0 is picked, after which the list's Sort input must show code and name, B Blue.
        byTestID(pick, "UIList#Sort#Sideslip#0").performClick();
        settle();
        assertEquals("B Blue", ((TextView) byTestID(list, "UIList#Sort#Input")).getText().toString());
        // A code typed in a dictionary with a two-value filter finds the item both values match.
        type(list, "UIList#Kind", "B");
        settle();
        assertEquals("B Blue", ((TextView) byTestID(list, "UIList#Kind#Input")).getText().toString());

        MetaDataObject demo = proxy().getMetaFactory().getDataObject("UIDemo");
        Document ann = DocumentUtil.newDocument(demo);
        ann.get("UIHead").setString("Name", "Ann");
        // A note on no line fails its table after the head row is written: the save is rolled back.
        ann.get("UISub").append();
        // The appended row has no line to belong to, so the save throws IndexOutOfBoundsException;
        // once the row is deleted, the same save succeeds.
        assertThrows(IndexOutOfBoundsException.class, () -> LocalDataManager.getInstance(proxy()).saveLocalData(demo, ann));
        ann.get("UISub").delete();
        LocalDataManager.getInstance(proxy()).saveLocalData(demo, ann);
        // Ann's head gets SOID -2 and has no lines, since the earlier document was deleted.
        assertEquals("[-2 Ann null]", rows());
        // A line stored by SaveLocalDBData, then deleted, leaves SQLite with the next one.
        click(form, "UIForm#New");
        type(form, "UIForm#Name", "a");
        click(form, "UIForm#Add");
        // The head is saved with the added line, then the line is deleted and the head saved
        // again, which leaves only the head a with SOID -3.
        run(form, "SaveLocalDBData()");
        run(form, "DeleteRow('Lines', 0); SaveLocalDBData()");
        assertEquals("[-2 Ann null, -3 a null]", rows());
    }

    @Test
    public void networkDocumentSavedReloadedEditedAndDeleted() throws Exception {
        FormActivity form = startAgainstServer(UIFORM);
        logIn(form, "demo", "demo-pass");
        settle();
        newDocumentSaved(form);
        // Name is emptied before the reload, so Ann on screen must come from the server.
        type(form, "UIForm#Name", "");
        click(form, "UIForm#Reload");
        assertTrue(texts(form.getWindow().getDecorView()).containsAll(Arrays.asList("Ann", "a", "b")));
        click(form, "UIForm#Edit");
        click(form, "UIForm#Add");
        click(form, "UIForm#Save");
        click(form, "UIForm#Reload");
        // Three lines: a, b and the one added after the reload.
        assertEquals(3, form.getForm().getDocument().get("UIDtl").size());
        click(form, "UIForm#Delete");
        click(form, "UIForm#Reload");
        // After the delete, reloading the document reports that it is missing in a dialog.
        assertTrue(dialogTexts().contains("No document UIDemo"));
    }

    /** New, a name and two lines typed, Save. */
    private FormActivity newDocumentSaved(FormActivity form) throws Exception {
        click(form, "UIForm#New");
        // Each text goes into Name; a and b are followed by Add and Ann by Save, which gives
        // rows() a head named Ann with lines a and b.
        for (String line : new String[]{"a", "b", "Ann"}) {
            type(form, "UIForm#Name", line);
            click(form, line.equals("Ann") ? "UIForm#Save" : "UIForm#Add");
        }
        return form;
    }

    /** Head and detail rows in SQLite: SOID (head) or OID (line), name or item, parent row. */
    private String rows() throws Exception {
        // UNION ALL puts head and line rows into one three-column table, and the P alias names the
        // third column.
        DataTable t = LocalDataManager.getInstance(proxy()).dbQuery("SELECT SOID, Name, _pid AS P FROM UIHead"
                + " UNION ALL SELECT OID, Item, _pid FROM UIDtl");
        List<String> rows = new ArrayList<>();
        // beforeFirst sets the cursor before the first row, so next() visits every row.
        for (t.beforeFirst(); t.next(); ) {
            rows.add(t.getObject(0) + " " + t.getObject(1) + " " + t.getObject(2));
        }
        return rows.toString();
    }

    private FormActivity click(Activity act, String testID) throws Exception {
        while (shadowOf(act).getNextStartedActivity() != null) ;
        byTestID(act, testID).performClick();
        settle();
        Intent next = shadowOf(act).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // The started activity is built and set up from its intent, as Android would do, and is
        // then given time to settle.
        FormActivity opened = Robolectric.buildActivity(FormActivity.class, next).setup().get();
        settle();
        return opened;
    }

    private static void type(Activity act, String testID, String text) {
        TextView input = (TextView) byTestID(act, testID + "#Input");
        input.setText(text);
        // The done action commits the typed text, as a user finishing input would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    /** Async jobs run on their own threads; their results come back on the main looper. */
    private static void settle() throws Exception {
        // 40 rounds of 50 ms give the async jobs about two seconds.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Local start with the solution installed, as the asset zip unpacks it. */
    private FormActivity startLocal(File solution) throws Exception {
        // The solution is copied into the path the app reads, and LOCAL_MODE is set, before start
        // runs.
        copy(solution.toPath(), AppProxyHelper.getSolutionPath(app).toPath());
        meta().putBoolean(META + "LOCAL_MODE", true);
        return start();
    }

    private FormActivity startAgainstServer(File solution) throws Exception {
        // serve is given the demo user and password that the login helpers use; the server is kept
        // for tearDown.
        server = serve(solution, "demo", "demo-pass");
        return start();
    }

    /** Logs in as demo on the custom login form the start opens, then hands its result back. */
    private void customLogin(FormActivity form) throws Exception {
        ShadowActivity.IntentForResult loginIntent = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CustomLoginActivity.class.getName(), loginIntent.intent.getComponent().getClassName());
        // The login activity is built from the requested intent so that its form can be filled in
        // by script.
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class, loginIntent.intent).setup().get();
        idle();
        eval(login, "SetValue('User', 'demo'); SetValue('Password', 'demo-pass')");
        View go = textView(login.getWindow().getDecorView(), "Log in");
        go.performClick();
        waitFor(() -> proxy().getAppData().isLogin());
        // The result goes back as cancelled once the login is done, and the form goes on from
        // there.
        shadowOf(form).receiveResult(loginIntent.intent, Activity.RESULT_CANCELED, null);
        idle();
    }

    private static TextView textView(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively and on part of a text, so the loop keeps
        // only an exact match that is shown.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no text " + text);
    }

    private void assertStartFormShown(FormActivity act) throws Exception {
        // The start form key comes from the solution, and the fragment is looked up with that key
        // as its tag.
        String startForm = proxy().getMetaFactory().getSolution().getStartForm(app);
        assertEquals(startForm, act.getForm().getKey());
        Fragment fragment = act.getSupportFragmentManager().findFragmentByTag(startForm);
        assertNotNull(fragment);
        assertNotNull(fragment.getView());
        assertTrue(fragment.getView().isShown());
    }

    private static MenuItem menuItem(FormActivity act, String title) {
        // The toolbar's menu holds the form's operations; null means the named one is not shown
        // yet.
        Menu menu = act.getToolbar().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /** Clicks the operation once the form's queue is done and it shows in the toolbar's menu. */
    private static void clickMenu(FormActivity act, String title) throws InterruptedException {
        waitFor(() -> !act.getForm().getChainQueue().isRunning());
        waitFor(() -> menuItem(act, title) != null);
        ((MenuBuilder) act.getToolbar().getMenu()).performItemAction(menuItem(act, title), 0);
        idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 tries at 50 ms, about ten seconds; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
