package com.vellelia.yeslibrary.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The barcode functions that DefaultApplication's ZXingPlugin registers, run from a form's script. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ZXingPluginTest {
    private IForm form;
    private FormActivity act;
    private final List<Object> answer = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        CoreException.context = RuntimeEnvironment.getApplication();
        IAppProxy proxy = DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication());
        DefaultMetaFactory factory = new DefaultMetaFactory("src/test/resources/uiform");
        factory.init();
        MetaFactory.setGlobalInstance(factory);
        proxy.getAppData().setMetaFactory(factory);
        proxy.getAppData().setLocalMode(true);
        form = proxy.newForm("UIForm", null, null);
        ActivityController<FormActivity> controller = Robolectric.buildActivity(FormActivity.class,
                AppInnerInterface.formIntent(proxy.getContext(), form.getId()));
        controller.get().setTheme(R.style.AppTheme_NoActionBar); // FormActivity sets its own Toolbar
        act = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createBarCodeWritesACodeZxingReadsBack() throws Exception {
        eval("CreateBarCode('order 42/7', 'QR_CODE', true, false)");
        String path = (String) answer.get(0);
        assertTrue(path, path.startsWith("file://"));

        Bitmap bmp = BitmapFactory.decodeFile(path.substring("file://".length()));
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)));
        assertEquals("order 42/7", new MultiFormatReader().decode(binary).getText());
    }

    @Test
    public void barcodeScannerHandsTheScanScreensResultToTheScript() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        eval("BarcodeScanner()");
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(SecondActivity.class.getName(), started.intent.getComponent().getClassName());

        SecondActivity scan = Robolectric.buildActivity(SecondActivity.class, started.intent).create().get();
        Bundle decoded = new Bundle();
        decoded.putString(OnAnalyzeListener.RESULT_STRING, "https://example.org/a");
        decoded.putString(OnAnalyzeListener.RESULT_FORMAT, "QR_CODE");
        scan.onSuccess(decoded);
        assertTrue(scan.isFinishing());
        shadowOf(act).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        JSONObject result = (JSONObject) answer.get(0);
        assertEquals("https://example.org/a", result.getString("Contents"));
        assertEquals("QR_CODE", result.getString("FormatName"));
    }

    private void eval(String script) throws Exception {
        form.eval(0, script, new ViewEvalContext(form), null, new IAsyncListener() {
            public void successed(boolean interrupted, Object value) {
                answer.add(value);
            }

            public void failed(Object key, Exception exception) {
                answer.add(exception);
            }
        }, null);
        // Async jobs run on a worker thread and end on the main looper.
        for (int i = 0; i < 100 && answer.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
