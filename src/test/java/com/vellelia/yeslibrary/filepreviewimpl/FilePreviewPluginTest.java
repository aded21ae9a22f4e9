package com.vellelia.yeslibrary.filepreviewimpl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.IPlugin;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.device.AttachmentHelper;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** OpenAttachment of a local file, once the app's registered FilePreviewPlugin ran its service init. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class FilePreviewPluginTest {

    @Test
    public void openAttachmentShowsTheFileInFilePreViewActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreException.context = app;
        IAppProxy proxy = DefaultApplication.getAppProxy(app);
        for (IPlugin plugin : proxy.getPlugins()) {
            plugin.initInService(app); // as InitRunnable does when the app starts
        }
        DefaultMetaFactory factory = new DefaultMetaFactory("src/test/resources/uiform");
        factory.init();
        MetaFactory.setGlobalInstance(factory);
        proxy.getAppData().setMetaFactory(factory);
        proxy.getAppData().setLocalMode(true);
        IForm form = proxy.newForm("UIForm", null, null);
        ActivityController<FormActivity> controller = Robolectric.buildActivity(FormActivity.class,
                AppInnerInterface.formIntent(proxy.getContext(), form.getId()));
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        controller.setup();
        File file = AttachmentHelper.getLocalAttachment(app, "docs/plan.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4".getBytes("US-ASCII"));
        }

        final List<Object> answer = new ArrayList<>();
        form.eval(0, "OpenAttachment('UIForm', 'docs/plan.pdf', true)", new ViewEvalContext(form), null,
                new IAsyncListener() {
                    public void successed(boolean interrupted, Object value) {
                        answer.add(value);
                    }

                    public void failed(Object key, Exception exception) {
                        answer.add(exception);
                    }
                }, null);
        for (int i = 0; i < 100 && answer.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(true, answer.get(0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FilePreViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), started.getStringExtra("filePath"));
        // Here the X5 core cannot be downloaded: the screen opens and shows that it is bringing it up.
        FilePreViewActivity preview = Robolectric.buildActivity(FilePreViewActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.message_tecent_tbs_init), ((TextView) ((ViewGroup) ((ViewGroup) preview
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getText().toString());
    }
}
