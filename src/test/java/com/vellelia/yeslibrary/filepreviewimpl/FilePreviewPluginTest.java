/*
 * Loads the uiform solution and runs each plug-in's service init, then writes a small local
 * attachment. It checks that the OpenAttachment script starts the preview activity with that
 * file's absolute path. The preview activity is then built from the recorded intent, and the test
 * checks the message it shows while its viewer core is still being brought up.
 */
package com.vellelia.yeslibrary.filepreviewimpl;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.eval;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.idle;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openForm;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openSolution;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.IPlugin;
import com.vellelia.yeslibrary.device.AttachmentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** OpenAttachment of a local file, once the app's registered FilePreviewPlugin ran its service init. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class FilePreviewPluginTest {

    @Test
    public void openAttachmentShowsTheFileInFilePreViewActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IAppProxy proxy = openSolution("src/test/resources/uiform");
        for (IPlugin plugin : proxy.getPlugins()) {
            plugin.initInService(app); // as InitRunnable does when the app starts
        }
        IForm form = proxy.newForm("UIForm", null, null);
        openForm(form);
        // The file sits where the app keeps the local attachment docs/plan.pdf, and only a PDF
        // header line is written into it.
        File file = AttachmentHelper.getLocalAttachment(app, "docs/plan.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4".getBytes("US-ASCII"));
        }

        assertEquals(true, eval(form, "OpenAttachment('UIForm', 'docs/plan.pdf', true)"));
        // getNextStartedActivity returns the intent the script started; it must target
        // FilePreViewActivity and carry the absolute path in its filePath extra.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FilePreViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), started.getStringExtra("filePath"));
        // Here the X5 core cannot be downloaded: the screen opens and shows that it is bringing it up.
        FilePreViewActivity preview = Robolectric.buildActivity(FilePreViewActivity.class, started).setup().get();
        // Lets queued work run, so the screen has set its status text before it is read.
        idle();
        // The text is the second child of the first child of the content view, so a change to the
        // preview layout moves the view this looks up.
        assertEquals(app.getString(R.string.message_tecent_tbs_init), ((TextView) ((ViewGroup) ((ViewGroup) preview
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getText().toString());
    }
}
