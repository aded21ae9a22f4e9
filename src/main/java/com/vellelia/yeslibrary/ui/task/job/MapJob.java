/*
 * Runs a data map in two phases. In the background it packs the current form's document and the
 * bookmarks of the rows to be mapped into JSON, then sends that to a data-map service proxy with
 * the map key and target form key. When the result arrives it opens the target form in a new tab
 * and gives it an operation queue. The queue first runs a NewOpt, then ShowDocOpt, which installs
 * the mapped document, shows it and applies the optional extra arguments. A null result ends the
 * executor with a no-map-data error, and no form is opened.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.datamap.struct.MapResult;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.datamap.calculate.MetaMapParas;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.DataMapProxyFactory;
import com.vellelia.yeslibrary.proxy.IDataMapProxy;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class MapJob extends BaseAsyncJob<MapResult> {

    private final ViewEvalContext context;
    private final String mapKey;
    private final String tgtFormKey;
    private final IExecutor executor;
    /**
     * Raw script arguments: index 0 is the map key and index 1 the target form key. Index 2 is an
     * optional flag and index 3 an optional formula. The whole array is handed on to ShowDocOpt.
     */
    private final Object[] args;

    public MapJob(ViewEvalContext context, IExecutor executor, Object[] args) {
        this.context = context;
        // Indexes 0 and 1 are read without a length check, so fewer than two arguments throws
        // ArrayIndexOutOfBoundsException here.
        this.mapKey = TypeConvertor.toString(args[0]);
        this.tgtFormKey = TypeConvertor.toString(args[1]);
        this.executor = executor;
        this.args = args;
    }

    @Override
    public MapResult doInBackground() throws Exception {
        IForm form = this.context.getForm();
        // The map metadata is needed only to find the primary edge's source table, which decides
        // which rows go into the request.
        MetaMap dataMap = MetaFactory.getGlobalInstance().getDataMap(this.mapKey);
        JSONObject srcDoc = createSourceDocumentJSON(form, dataMap);
        IDataMapProxy mapProxy = DataMapProxyFactory.newServiceProxy(form, form.getAppProxy());
        // The server performs the mapping; a null return is handled in onPostExecute, not here.
        return mapProxy.mapInMid(this.mapKey, srcDoc, this.tgtFormKey);
    }

    /**
     * 创建发送到服务端的源单据JSON，即将需要映射的单据转为JSON
     *
     * @param form    源表单
     * @param dataMap 执行的映射
     * @return 源单据的JSON
     */
    private JSONObject createSourceDocumentJSON(IForm form, MetaMap dataMap) throws Exception {
        Document doc = form.getDocument();
        JSONObject docObj = new JSONObject();
        // "doc" carries the whole document, while "list" below carries only the bookmarks of the
        // rows to map.
        docObj.put("doc", doc.toJSON());

        JSONArray rowArray = new JSONArray();

        MetaMapParas mapParas = dataMap.getDataMapParas(MetaFactory.getGlobalInstance());
        // The source table of the primary map edge names the table whose rows are sent.
        String tableKey = mapParas.getPrimaryMapEdge().getSourceTableKey();

        MetaTable primaryTable = doc.getMetaDataObject().getTable(tableKey);
        DataTable table = doc.get(tableKey);
        // In table mode HEAD only the row at position 0 is sent. Otherwise the rows to send are
        // taken from the list component bound to the table.
        if (primaryTable.getTableMode() == TableMode.HEAD) {
            // The cursor is moved to row 0 first, so the bookmark taken is that of the first row.
            table.setPos(0);
            rowArray.put(table.getBookmark());
        } else {
            IListComponent listComponent = form.getLookup().getListComponentByTableKey(tableKey);
            IListSelectManager listSelectManager = listComponent.getListSelectManager();
            String[] columnKeys = listComponent.getColumnKeys();
            // A non-null select position indexes the component's column keys to find its selection
            // column. Only rows whose value there converts to true are sent. With no select
            // position, every row of the table is sent.
            Integer selectPosition = listSelectManager.getSelectPosition();
            if (selectPosition != null) {
                String columnKey = columnKeys[selectPosition];
                // beforeFirst resets the cursor so the next() loop starts at the first row instead
                // of wherever the cursor was left.
                table.beforeFirst();
                while (table.next()) {
                    if (TypeConvertor.toBoolean(table.getObject(columnKey))) {
                        rowArray.put(table.getBookmark());
                    }
                }
            } else {
                table.beforeFirst();
                while (table.next()) {
                    rowArray.put(table.getBookmark());
                }
            }
        }
        docObj.put("list", rowArray);
        return docObj;
    }

    @Override
    public Object onPostExecute(MapResult result) throws Exception {
        if (result == null) {
            // The error goes to the executor, and returning early keeps the rest of the step from
            // running on a null result.
            this.executor.terminate(null, new ViewException(ViewException.NO_MAP_DATA, new ErrorInfo(R.string.NoMapData)));
            return null;
        }

        IForm form = this.context.getForm();
        int target = FormTarget.NEWTAB;

        IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
        // The new form is built inside the source form's active container and is given the source
        // form's ID.
        IForm newForm = form.getAppProxy().newForm(this.tgtFormKey, container, Integer.valueOf(form.getId()));

        NewOpt newOpt = new NewOpt(newForm, false);

        // The workitem info is read from the source form. ShowDocOpt calls getWorkitemID on it
        // when args[2] is true, so in that case it must not be null.
        WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
        ShowDocOpt showDocOpt = new ShowDocOpt(newForm, result, args, info);

        // Order matters: NewOpt runs before ShowDocOpt. The queue is attached before showNewForm
        // so it is in place when the form is shown.
        OptQueue optQueue = new OptQueue(new ArrayList<IOpt>(Arrays.asList(newOpt, showDocOpt)));
        newForm.setOptQueue(optQueue);

        AppProxyHelper.showNewForm(form, newForm, target);

        return super.onPostExecute(result);
    }

    /**
     * Queued operation that replaces the target form's document with the mapped document and
     * finishes the map steps on it.
     */
    private static class ShowDocOpt implements IOpt {

        private final IForm form;
        private final MapResult mapResult;
        private final Document doc;
        private final Object[] args;
        private final WorkitemInfo info;

        private ShowDocOpt(IForm form, MapResult mapResult, Object[] args, WorkitemInfo info) {
            this.form = form;
            this.mapResult = mapResult;
            this.doc = this.mapResult.getDocument();
            this.args = args;
            this.info = info;
        }

        @Override
        public ChainTask doOpt() {
            return new ChainTask() {
                @Override
                public IDelayDo doTask() throws Exception {
                    // The mapped document takes the OID of the document the form holds when this
                    // runs. It is then marked new so it is treated as unsaved.
                    ShowDocOpt.this.doc.setOID(ShowDocOpt.this.form.getDocument().getOID());
                    ShowDocOpt.this.doc.setNew();
                    ShowDocOpt.this.form.setDocument(ShowDocOpt.this.doc);
                    // The callback is registered before showDocument so it takes effect for that
                    // show. It renumbers each mapped grid's sequence from 0, skipping keys that do
                    // not resolve to a list component.
                    ShowDocOpt.this.form.regEventCallback("ShowDocument", new IFormCallback() {
                        @Override
                        public void doTask(IForm form, Object[] paras) throws Exception {
                            List<String> mapGrids = ShowDocOpt.this.mapResult.getMapGrids();
                            if (mapGrids != null) {
                                for (String gridKey : mapGrids) {
                                    IComponent comp = form.getIDLookup().getHeadComponent(gridKey);
                                    if (comp instanceof IListComponent) {
                                        IListComponent listComponent = (IListComponent) comp;
                                        listComponent.updateSeqFrom(0);
                                    }
                                }
                            }
                        }
                    });
                    ShowDocOpt.this.form.showDocument();

                    boolean mapWorkitemInfo = false;
                    // The length checks make arguments 2 and 3 optional; a two-element array skips
                    // both steps.
                    if (ShowDocOpt.this.args.length > 2) {
                        mapWorkitemInfo = TypeConvertor.toBoolean(ShowDocOpt.this.args[2]);
                    }
                    if (mapWorkitemInfo) {
                        ShowDocOpt.this.form.getDocument().putExpandData("SaveBPMMap", ShowDocOpt.this.info.getWorkitemID());
                    }

                    if (ShowDocOpt.this.args.length > 3) {
                        String postFormula = TypeConvertor.toString(ShowDocOpt.this.args[3]);
                        // The formula is evaluated on the new form only after its document has
                        // been shown.
                        ShowDocOpt.this.form.eval(0, postFormula, null, null, null, null);
                    }
                    return null;
                }
            };
        }

        /**
         * Left empty; this operation reports to no listener.
         */
        @Override
        public void setOptListener(IOptListener listener) {

        }
    }
}
