/*
 * Runs the barcode functions in UIForm's script and on the scan screens, with no real camera.
 * CreateBarCode writes an image, which ZXing must decode back to the same text. For scanning,
 * showToCamera builds a grey YUV frame with a QR code in it and hands it to every bound
 * ImageAnalysis. The scan screen's result then goes back to the form's activity, or the preview
 * screen opens a form from a local HTTP server. The screens analyse frames off the main thread, so
 * the tests sleep and idle the main looper in bounded polling loops.
 */
package com.vellelia.yeslibrary.zxing;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.answers;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.eval;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openForm;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openSolution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.AudioManager;
import android.os.Looper;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/** The barcode functions that DefaultApplication's ZXingPlugin registers, run from a form's script. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ZXingPluginTest {
    /**
     * Set before each test: UIForm is opened in its own FormActivity.
     */
    private IForm form;
    private FormActivity act;

    @Before
    public void setUp() throws Exception {
        form = openSolution("src/test/resources/uiform").newForm("UIForm", null, null);
        act = openForm(form);
    }

    @Test
    public void createBarCodeWritesACodeZxingReadsBack() throws Exception {
        // An Aztec code, like a QR code, is square: it must be saved whole, not cut to a linear code's strip.
        for (String format : new String[]{"QR_CODE", "AZTEC"}) {
            String path = (String) eval(form, "CreateBarCode('order 42/7', '" + format + "', true, false)");
            assertTrue(path, path.startsWith("file://"));

            Bitmap bmp = BitmapFactory.decodeFile(path.substring("file://".length()));
            int[] px = new int[bmp.getWidth() * bmp.getHeight()];
            bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
            // Reading with MultiFormatReader detects the format, so the same decode serves both
            // QR_CODE and AZTEC.
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)));
            assertEquals(format, "order 42/7", new MultiFormatReader().decode(binary).getText());
        }
    }

    @Test
    public void barcodeScannerHandsTheScanScreensResultToTheScript() throws Exception {
        // The permission is granted up front, so it is already held when the scan screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Object> answer = answers(form, "BarcodeScanner()");
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(SecondActivity.class.getName(), started.intent.getComponent().getClassName());

        // A phone on silent: the scan screen's beep (a media file the test's player cannot play) stays off.
        ((AudioManager) act.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // setup() takes the screen through create, start and resume, so its ImageAnalysis is bound
        // before a frame is delivered.
        SecondActivity scan = Robolectric.buildActivity(SecondActivity.class, started.intent).setup().get();
        showToCamera("https://example.org/a");
        // Polls at most 100 times at 20 ms, about 2 seconds. The sleep gives the analysis thread
        // time, and idle runs whatever it posted to the main thread.
        for (int i = 0; i < 100 && !scan.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(scan.isFinishing());
        shadowOf(act).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The script's answer is a JSONObject that carries the decoded text under Contents and the
        // format under FormatName.
        JSONObject result = (JSONObject) answer.get(0);
        assertEquals("https://example.org/a", result.getString("Contents"));
        assertEquals("QR_CODE", result.getString("FormatName"));
    }

    @Test
    public void formBarCodePreviewOpensTheFormAtTheScannedAddress() throws Exception {
        // Serves a minimal Form XML with the key "Scanned" for any path under /json.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] form = ("<Form Key=\"Scanned\" Caption=\"Scanned\"><Body><Block Root=\"true\"><LinearLayoutPanel"
                + " Key=\"Main\" Orientation=\"Vertical\"/></Block></Body></Form>").getBytes("UTF-8");
        server.createContext("/json", ex -> {
            ex.sendResponseHeaders(200, form.length);
            ex.getResponseBody().write(form);
            ex.close();
        });
        server.start();
        try {
            FormBarCodePreviewActivity preview = Robolectric.buildActivity(FormBarCodePreviewActivity.class).setup().get();
            // The QR code holds only host:port, with no scheme or path.
            showToCamera("127.0.0.1:" + server.getAddress().getPort());
            Intent shown = null;
            // Polls at most 200 times at 20 ms, about 4 seconds, because this path also makes an
            // HTTP round trip before FormActivity starts.
            for (int i = 0; i < 200 && shown == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                shown = shadowOf(preview).getNextStartedActivity();
            }
            assertEquals(FormActivity.class.getName(), shown.getComponent().getClassName());
            IAppProxy proxy = DefaultApplication.getAppProxy(preview);
            // The started Intent names the form by id, and the proxy resolves that id to a form
            // whose key must be "Scanned".
            assertEquals("Scanned", proxy.getForm(shown.getIntExtra(AppInnerInterface.EXTRA_FORM_ID, -1)).getKey());
        } finally {
            server.stop(0);
        }
    }

    /** A camera frame (YUV_420_888, grey) showing a QR code of text, handed to the bound analysis. */
    private static void showToCamera(String text) throws Exception {
        // Encodes the text as a 240 × 240 matrix, so the frame is 240 × 240 pixels.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int w = code.getWidth(), h = code.getHeight();
        // In YUV_420_888 the Y plane has one byte per pixel (w × h). Each chroma plane is w/2 ×
        // h/2, which is w × h / 4 bytes, 14400 here.
        byte[] luma = new byte[w * h], chroma = new byte[w * h / 4];
        // 128 is the neutral chroma value, so the frame is pure grey.
        Arrays.fill(chroma, (byte) 128);
        for (int i = 0; i < luma.length; i++) {
            // Pixel i sits at column i % w and row i / w. A set module becomes black (luma 0) and
            // an unset one white (255).
            luma[i] = (byte) (code.get(i % w, i / w) ? 0 : 255);
        }
        // U and V share one array, and each chroma row is w/2 bytes.
        ImageProxy.PlaneProxy[] planes = {plane(luma, w), plane(chroma, w / 2), plane(chroma, w / 2)};
        ImageProxy frame = new ImageProxy() {
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            public int getWidth() {
                return w;
            }

            public int getHeight() {
                return h;
            }

            public ImageProxy.PlaneProxy[] getPlanes() {
                return planes;
            }

            public ImageInfo getImageInfo() {
                return new ImageInfo() {
                    public int getRotationDegrees() {
                        return 0;
                    }

                    public long getTimestamp() {
                        return 0;
                    }
                };
            }

            // Does nothing, so closing the frame cannot affect the arrays behind its planes.
            public void close() {
            }
        };
        for (UseCase useCase : ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get().getBoundUseCases()) {
            if (useCase instanceof ImageAnalysis) {
                // deliver returns false when no analyzer is set, so this fails if the screen has
                // not yet set its analyzer.
                assertTrue(((ImageAnalysis) useCase).deliver(frame));
            }
        }
    }

    private static ImageProxy.PlaneProxy plane(byte[] bytes, int rowStride) {
        return new ImageProxy.PlaneProxy() {
            public int getRowStride() {
                return rowStride;
            }

            public int getPixelStride() {
                return 1;
            }

            public ByteBuffer getBuffer() {
                // Each call wraps the array anew, at position 0, so one reader moving a buffer
                // does not move another's position.
                return ByteBuffer.wrap(bytes);
            }
        };
    }
}
