package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.datamap.struct.MapResult;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.DataMapProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.FormBuilderHelper;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.form.opt.internal.NewOpt;
import com.vellelia.yeslibrary.ui.model.IFormCallback;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a data map on the server and opens the mapped result in a new form tab. The background step
 * maps either the stored object with the given OID or, when the OID is not positive, the source
 * form's current document. On a null result the executor is terminated with a no-map-data error.
 * Otherwise a new form is created with an operation queue that runs NewOpt and then ShowDocOpt,
 * and the form is shown. ShowDocOpt installs the mapped document, registers a ShowDocument
 * callback that renumbers the mapped grids, and displays the form.
 */
public class MapExJob extends BaseAsyncJob<MapResult> {

    /**
     * The context supplies the source form, which acts as parent, proxy owner and, when no OID is
     * given, the source document.
     */
    private final ViewEvalContext context;
    /**
     * The executor is used only to terminate evaluation when mapping yields no data.
     */
    private final IExecutor executor;
    private final long oid;
    private final String mapKey;
    private final String formKey;

    public MapExJob(ViewEvalContext context, IExecutor executor, long oid, String mapKey, String formKey) {
        this.context = context;
        this.executor = executor;
        this.oid = oid;
        this.mapKey = mapKey;
        this.formKey = formKey;
    }

    @Override
    public MapResult doInBackground() throws Exception {
        IForm form = this.context.getForm();
        // An OID of zero or less means there is no stored object, so the unsaved document in the
        // form is sent instead.
        if (this.oid <= 0) {
            // no stored object: map from the form's current document
            return DataMapProxyFactory.newServiceProxy(this.context.getForm(),
                    this.context.getForm().getAppProxy()).mapInMid(this.mapKey, form.getDocument(), this.formKey);
        }
        return DataMapProxyFactory.newServiceProxy(this.context.getForm(),
                this.context.getForm().getAppProxy()).mapInMid(this.mapKey, this.oid, this.formKey);
    }

    @Override
    public Object onPostExecute(MapResult result) throws Exception {
        if (result == null) {
            //返回数据信息不可用
            this.executor.terminate(null, new ViewException(ViewException.NO_MAP_DATA, new ErrorInfo(
                    R.string.NoMapData)));
            // Returning null after terminate means no new form is opened.
            return null;
        }

        IForm form = this.context.getForm();
        // The target is always a new tab.
        int target = FormTarget.NEWTAB;
        IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
        // The source form's id is passed as an Integer, which links the new form back to the form
        // it was mapped from.
        IForm newForm = form.getAppProxy().newForm(this.formKey, container,
                Integer.valueOf(form.getId()));
        NewOpt newOpt = new NewOpt(newForm, false);
        ShowDocOpt showDocOpt = new ShowDocOpt(newForm, result);
        // The queue order matters: the new form is initialised by NewOpt before ShowDocOpt
        // replaces its document with the mapped one.
        OptQueue optQueue = new OptQueue(
                new ArrayList<IOpt>(Arrays.asList(newOpt, showDocOpt)));
        newForm.setOptQueue(optQueue);
        AppProxyHelper.showNewForm(form, newForm,
                target);
        return result;
    }

    /**
     * A queue operation that installs a mapped document on a form and renumbers the grids the
     * mapping filled.
     */
    private static class ShowDocOpt implements IOpt {

        private final IForm form;
        private final MapResult mapResult;
        private final Document doc;

        private ShowDocOpt(IForm form, MapResult mapResult) {
            super();
            this.form = form;
            this.mapResult = mapResult;
            // The document is taken from the map result once, when the operation is built.
            this.doc = mapResult.getDocument();
        }

        /**
         * The listener is ignored, so this operation reports nothing back through it.
         */
        @Override
        public void setOptListener(IOptListener listener) {

        }

        @Override
        public ChainTask doOpt() throws Exception {
            return new ChainTask() {
                @Override
                public IDelayDo doTask() throws Exception {
                    // The document is set and the callback registered before showDocument, so the
                    // callback is in place for the ShowDocument event of this display.
                    form.setDocument(doc);
                    form.regEventCallback("ShowDocument", new IFormCallback() {
                        @Override
                        public void doTask(IForm form, Object[] paras) throws Exception {
                            // Only grids named by the map result are renumbered, and a null list
                            // means none.
                            List<String> mapGrids = ShowDocOpt.this.mapResult.getMapGrids();
                            if (mapGrids != null) {
                                for (String gridKey : mapGrids) {
                                    IComponent comp = form.getIDLookup().getHeadComponent(gridKey);
                                    // Head components that are not list components, or that are
                                    // not found, are skipped.
                                    if (comp instanceof IListComponent) {
                                        IListComponent listComponent = (IListComponent) comp;
                                        // Sequence numbers are rebuilt from the first row, because
                                        // mapped rows arrive without the numbering the grid would
                                        // otherwise assign.
                                        listComponent.updateSeqFrom(0);
                                    }
                                }
                            }
                        }
                    });
                    form.showDocument();
                    // Returning null means there is no delayed follow-up step.
                    return null;
                }
            };
        }
    }
}
