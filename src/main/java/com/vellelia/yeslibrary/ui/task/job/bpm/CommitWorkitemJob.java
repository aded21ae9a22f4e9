/*
 * Commits a workitem to the BPM service after setting its operation type from pattern, then clears
 * the cached WorkitemInfo and reloads the form. pattern is compared ignoring case: "Transit" gives
 * type 2 and carries keepParts, "Return" gives type 1 and carries the back-site fields, and
 * anything else, including null or empty, gives type 0. The info is serialised to JSON and sent
 * with the form's document only when saveDoc is set.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.bpm.BPMException;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class CommitWorkitemJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    /**
     * Mutated in doInBackground: the setters called there change this shared instance, so the
     * caller's object holds the new operation type afterwards.
     */
    private final WorkitemInfo info;
    private final String pattern;
    private final int backSite;
    private final long backSiteOpt;
    private final boolean saveDoc;
    private final boolean keepParts;
    private final int status;
    private final boolean allowTransit;

    public CommitWorkitemJob(IForm form, WorkitemInfo info, String pattern, int backSite, long backSiteOpt, boolean saveDoc, boolean keepParts, int status, boolean allowTransit) {
        this.form = form;
        this.info = info;
        this.pattern = pattern;
        this.backSite = backSite;
        this.backSiteOpt = backSiteOpt;
        this.saveDoc = saveDoc;
        this.keepParts = keepParts;
        this.status = status;
        this.allowTransit = allowTransit;
    }

    @Override
    public Boolean doInBackground() throws Exception {

        IBPMServiceProxy bpmService = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        Document doc = form.getDocument();

        // 操作类型：0 通过，1 退回，2 转交
        if (!TextUtils.isEmpty(pattern) && pattern.equalsIgnoreCase("Transit")) {
            info.setKeepParts(keepParts);
            info.setOperationType(2);
        } else if (!TextUtils.isEmpty(pattern) && pattern.equalsIgnoreCase("Return")) {
            // -1 means no back site was chosen; a Return with it throws BPMException before any
            // service call, so nothing is committed or cleared. For example, pattern "return" with
            // backSite 3 sets back site 3 and type 1.
            if (backSite == -1) {
                throw new BPMException(BPMException.COMMIT_NO_BACKSITE, new ErrorInfo(R.string.CommitNoBacksite));
            }
            info.setBackSite(backSite);
            info.setBackSiteOpt(backSiteOpt);
            info.setStatus(status);
            info.setAllowTransit(allowTransit);
            info.setOperationType(1);
        } else {
            info.setOperationType(0);
        }

        // With saveDoc false the service receives null instead of the document, so only the
        // workitem JSON is committed.
        if (saveDoc) {
            bpmService.commitWorkitem(info.toJSON().toString(), doc);
        } else {
            bpmService.commitWorkitem(info.toJSON().toString(), null);
        }

        // 清除表单与文档中缓存的WorkitemInfo
        form.setSysExpandValue("WorkitemInfo", null);
        Object b = doc.getExpandData("WorkitemInfo");
        if (b != null) {
            // Here the key is removed from the document outright rather than set to null.
            doc.remove("WorkitemInfo");
        }

        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Boolean result) throws Exception {
        FormUtil.reloadWithForm(this.form);
        return super.onPostExecute(result);
    }
}
