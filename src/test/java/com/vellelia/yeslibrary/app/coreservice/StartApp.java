package com.vellelia.yeslibrary.app.coreservice;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.idle;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.logIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.LaunchActivity;
import com.vellelia.yeslibrary.stubserver.StubServer;
import com.vellelia.yeslibrary.ui.app.DefaultLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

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
        Application app = RuntimeEnvironment.getApplication();
        String mode = System.getProperty("start.mode", "local");
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        StubServer server = null;
        String[] user = System.getProperty("start.user", "demo:demo-pass").split(":", 2);
        if ("network".equals(mode)) {
            server = new StubServer(new File("003_yeslibrary/src/main/assets-src/meta"),
                    Collections.singletonMap(user[0], user[1]));
            meta.putString("com_vellelia_yeslibrary_URL", server.start(0));
            meta.putBoolean("com_vellelia_yeslibrary_LOCAL_MODE", false);
            meta.putString("com_vellelia_yeslibrary_LOCAL_META_FILE", "");
        }
        try {
            LaunchActivity launch = FormTestSupport.launch();
            Intent formIntent = shadowOf(app).getNextStartedActivity();
            if (formIntent == null) {
                System.out.println("Start ended on the launch screen: "
                        + ((TextView) launch.findViewById(R.id.launch_show_tv)).getText());
                return;
            }
            FormActivity form = Robolectric.buildActivity(FormActivity.class, formIntent).setup().get();
            idle();
            ShadowActivity.IntentForResult loginIntent = shadowOf(form).getNextStartedActivityForResult();
            if (loginIntent != null) {
                DefaultLoginActivity login = logIn(loginIntent.intent, user[0], user[1]);
                System.out.println("Logged in as " + user[0] + ": " + login.isFinishing());
                shadowOf(form).receiveResult(loginIntent.intent, Activity.RESULT_CANCELED, null);
                idle();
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
