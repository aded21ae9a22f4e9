package com.vellelia.yeslibrary.app.coreservice;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.logIn;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.serve;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.start;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric the way Android does (launcher activity, then the core service's
 * tasks), prints what the start form shows and saves the screen as target/start-MODE.png. Not part of
 * the test run (no Test suffix); README gives the command. -Dstart.mode=local unpacks the shipped
 * asset zip; -Dstart.mode=network downloads the solution from the stand-in server and logs in as
 * -Dstart.user=CODE:PASSWORD, which the server is given as its only user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        String mode = System.getProperty("start.mode", "local");
        String[] user = System.getProperty("start.user", "demo:demo-pass").split(":", 2);
        StubServer server = "network".equals(mode)
                ? serve(new File("src/main/assets-src/meta"), user[0], user[1]) : null;
        try {
            // A start that ends on the launch screen fails with the screen's message.
            FormActivity form = start();
            if (shadowOf(form).peekNextStartedActivityForResult() != null) {
                System.out.println("Logged in as " + user[0] + ": " + logIn(form, user[0], user[1]).isFinishing());
            }
            View screen = form.getWindow().getDecorView();
            System.out.println("Start form " + form.getForm().getKey() + " (" + mode + " mode) shows:");
            print(screen);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-" + mode + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + png);
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
