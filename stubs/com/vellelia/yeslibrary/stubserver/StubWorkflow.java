package com.vellelia.yeslibrary.stubserver;

import static com.vellelia.yeslibrary.stubserver.StubServer.ERR_NOT_FOUND;
import static com.vellelia.yeslibrary.stubserver.StubServer.ERR_UNSUPPORTED;
import static com.vellelia.yeslibrary.stubserver.StubServer.parseLong;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.JavaDataType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Part of the stand-in for the app's server (see StubServer): the workflow calls, services BPM
 * (StartInstance, CommitWorkitem, BatchCommitWorkitem, BatchCommitWorkitemByWID,
 * IsInstanceStarted, LoadWorkitemInfo), BPMExtend (TransferTask, EndorseTask) and BPMDefService
 * (LoadProcessPath), and the "BPM" and "WorkitemInfo" expand data of the documents it sends.
 * <p>
 * It is not a workflow engine. Per document it keeps one instance record, made by StartInstance
 * from the process the solution's BPM files map to the form or its data object (the version from
 * its DeployInfo): the instance walks the process from Begin along each node's first transition
 * (no condition is evaluated) to the next node that has operations or is a task, which becomes
 * the current workitem, or to End, which ends the instance. A commit moves the workitem on the
 * same way, a return (operation type 1) goes back to an earlier task of the instance.
 */
final class StubWorkflow {
    private static final int ERR_BPM = 0x80090001;
    private static final List<String> TASKS = Arrays.asList("UserTask", "Audit", "StateAction", "ManualTask",
            "MultiUserTask", "MultiAudit", "Countersign", "State");

    private final File solutionDir;
    private final AtomicLong ids = new AtomicLong(500);
    /** document OID -> instance */
    private final Map<Long, Instance> byOID = new ConcurrentHashMap<>();

    private static final class Instance {
        long instanceID;
        long oid;
        String formKey;
        String processKey;
        int version;
        Element process;
        /** InstanceState: 1 running, 2 ended */
        int state = 1;
        Element node;
        long workitemID = -1;
        long operatorID;
        final List<Element> tasks = new ArrayList<>();
        final List<Object> steps = new ArrayList<>();
    }

    StubWorkflow(File solutionDir) {
        this.solutionDir = solutionDir;
    }

    /** @return {data, type} */
    Object[] service(String service, String cmd, Map<String, String> p, long userID) throws Exception {
        switch (service + "." + cmd) {
            case "BPM.StartInstance":
                start(p.getOrDefault("formKey", ""), p.getOrDefault("processKey", ""), parseLong(p.get("oid")), userID);
                return new Object[]{null, null};
            case "BPM.CommitWorkitem": {
                Map<String, Object> info = Json.parseObject(p.get("workitemInfo"));
                long wid = ((Number) info.get("workitemID")).longValue();
                int type = info.get("operationType") instanceof Number ? ((Number) info.get("operationType")).intValue() : 0;
                int backSite = info.get("backSite") instanceof Number ? ((Number) info.get("backSite")).intValue() : -1;
                commit(byWorkitem(wid), type, backSite);
                return new Object[]{null, null};
            }
            case "BPM.BatchCommitWorkitem":
                for (Object oid : Json.parseArray(p.get("OIDListStr"))) {
                    Instance in = byOID.get(((Number) oid).longValue());
                    if (in == null || in.workitemID < 0) {
                        throw new StubServer.ServiceException(ERR_BPM, "Document " + oid + " has no active workitem.");
                    }
                    commit(in, 0, -1);
                }
                return new Object[]{null, null};
            case "BPM.BatchCommitWorkitemByWID":
                for (Object wid : Json.parseArray(p.get("WIDListStr"))) {
                    commit(byWorkitem(((Number) wid).longValue()), 0, -1);
                }
                return new Object[]{null, null};
            case "BPM.IsInstanceStarted": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("result", byOID.containsKey(parseLong(p.get("OID"))));
                return new Object[]{r, "JSONObject"};
            }
            case "BPM.LoadWorkitemInfo":
                return new Object[]{workitemInfo(byWorkitem(parseLong(p.get("workitemID")))), "JSONObject"};
            case "BPMExtend.TransferTask": {
                // The task goes to the other operator as a new workitem of the same node.
                Instance in = byWorkitem(parseLong(p.get("WorkitemID")));
                in.workitemID = ids.incrementAndGet();
                in.operatorID = parseLong(p.get("OperatorID"));
                return new Object[]{null, null};
            }
            case "BPMExtend.EndorseTask":
                // The same workitem is handed to the other operator.
                byWorkitem(parseLong(p.get("WorkitemID"))).operatorID = parseLong(p.get("OperatorID"));
                return new Object[]{null, null};
            case "BPMDefService.LoadProcessPath": {
                Instance in = byOID.get(parseLong(p.get("OID")));
                if (in == null) {
                    return new Object[]{null, null};
                }
                Map<String, Object> path = new LinkedHashMap<>();
                path.put("processKey", in.processKey);
                path.put("version", in.version);
                path.put("nodes", in.steps);
                return new Object[]{path, "JSONObject"};
            }
            default:
                throw new StubServer.ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer " + service + " " + cmd);
        }
    }

    /**
     * A copy of doc with the expand data the client reads: "BPM" (a DataTable with InstanceID,
     * ProcessKey, Version, State, TransitTo, StartCaption, StartAction) when the form or its data
     * object is mapped to a process, and "WorkitemInfo" when the user holds its current workitem.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> withExpandData(Map<String, Object> doc, String formKey, long userID) throws Exception {
        Object oidValue = doc.get("oid");
        Instance in = oidValue instanceof Number ? byOID.get(((Number) oidValue).longValue()) : null;
        Element map = processMap(formKey, String.valueOf(doc.get("object_key")));
        if (in == null && map == null) {
            return doc;
        }
        Map<String, Object> copy = new LinkedHashMap<>(doc);
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> types = new LinkedHashMap<>();
        Map<String, Object> classes = new LinkedHashMap<>();
        String processKey = in != null ? in.processKey : map.getAttribute("ProcessKey");
        List<Object> columns = new ArrayList<>();
        List<Object> row = new ArrayList<>();
        column(columns, row, "InstanceID", DataType.LONG, JavaDataType.USER_LONG, in == null ? -1L : in.instanceID);
        column(columns, row, "ProcessKey", DataType.VARCHAR, JavaDataType.USER_STRING, processKey);
        column(columns, row, "Version", DataType.INT, JavaDataType.USER_INT, in != null ? in.version : deployedVersion(processKey));
        column(columns, row, "State", DataType.INT, JavaDataType.USER_INT, in == null ? 0 : in.state);
        column(columns, row, "TransitTo", DataType.INT, JavaDataType.USER_INT, -1);
        column(columns, row, "StartCaption", DataType.VARCHAR, JavaDataType.USER_STRING, map == null ? "" : map.getAttribute("StartCaption"));
        column(columns, row, "StartAction", DataType.VARCHAR, JavaDataType.USER_STRING, map == null ? "" : map.getAttribute("StartAction"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("row_bookmark", 0);
        r.put("data", row);
        Map<String, Object> table = new LinkedHashMap<>();
        table.put("key", "BPM");
        table.put("columns", columns);
        table.put("all_data_rows", new ArrayList<>(Arrays.asList(r)));
        table.put("bookmark_seed", 1);
        data.put("BPM", table);
        types.put("BPM", 7);
        classes.put("BPM", "com.vellelia.yigo.struct.datatable.DataTable");
        if (in != null && in.workitemID >= 0 && in.operatorID == userID) {
            data.put("WorkitemInfo", workitemInfo(in));
            types.put("WorkitemInfo", 7);
            classes.put("WorkitemInfo", "com.vellelia.yes.bpm.meta.transform.WorkitemInfo");
        }
        copy.put("expand_data", data);
        copy.put("expand_data_type", types);
        copy.put("expand_data_class", classes);
        return copy;
    }

    private static void column(List<Object> columns, List<Object> row, String key, int dataType, int userType, Object value) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("key", key);
        c.put("data_type", dataType);
        c.put("user_type", userType);
        c.put("index", columns.size());
        columns.add(c);
        row.add(value);
    }

    private synchronized void start(String formKey, String processKey, long oid, long userID) throws Exception {
        if (oid <= 0) {
            throw new StubServer.ServiceException(ERR_BPM, "Save the document before starting its workflow.");
        }
        if (byOID.containsKey(oid)) {
            throw new StubServer.ServiceException(ERR_BPM, "The workflow of document " + oid + " is already started.");
        }
        if (processKey.isEmpty()) {
            Element map = processMap(formKey, "");
            processKey = map == null ? "" : map.getAttribute("ProcessKey");
        }
        Instance in = new Instance();
        in.version = deployedVersion(processKey);
        in.process = process(processKey, in.version);
        if (in.process == null) {
            throw new StubServer.ServiceException(ERR_NOT_FOUND, "No process " + processKey + ".");
        }
        in.instanceID = ids.incrementAndGet();
        in.oid = oid;
        in.formKey = formKey;
        in.processKey = processKey;
        in.operatorID = userID;
        for (Element n : children(in.process, null)) {
            if ("Begin".equals(n.getTagName())) {
                in.node = n;
            }
        }
        if (in.node == null) {
            throw new StubServer.ServiceException(ERR_NOT_FOUND, "Process " + processKey + " has no Begin node.");
        }
        moveOn(in);
        byOID.put(oid, in);
    }

    private synchronized void commit(Instance in, int operationType, int backSite) throws Exception {
        if (operationType == 1) {
            // Return: back to a task the instance has passed before the current one.
            for (int i = in.tasks.size() - 2; i >= 0; i--) {
                Element task = in.tasks.get(i);
                if (String.valueOf(backSite).equals(task.getAttribute("ID"))) {
                    enter(in, task);
                    return;
                }
            }
            throw new StubServer.ServiceException(ERR_BPM, "No step " + backSite + " to go back to.");
        }
        moveOn(in);
    }

    /** From the current node along first transitions to the next task or the End. */
    private void moveOn(Instance in) throws Exception {
        Element node = in.node;
        for (int hops = 0; hops < 100; hops++) {
            Element next = null;
            for (Element t : children(node, "TransitionCollection")) {
                for (Element flow : children(t, null)) {
                    if (next == null) {
                        next = node(in.process, flow.getAttribute("TargetNodeKey"));
                    }
                }
            }
            if (next == null) {
                throw new StubServer.ServiceException(ERR_BPM, "Node " + node.getAttribute("Key") + " of process " + in.processKey + " leads nowhere.");
            }
            step(in, node, next);
            node = next;
            if ("End".equals(node.getTagName())) {
                in.node = node;
                in.state = 2;
                in.workitemID = -1;
                return;
            }
            if (TASKS.contains(node.getTagName()) || !children(node, "OperationCollection").isEmpty()) {
                in.node = node;
                in.tasks.add(node);
                in.workitemID = ids.incrementAndGet();
                return;
            }
        }
        throw new StubServer.ServiceException(ERR_BPM, "Process " + in.processKey + " loops without a task.");
    }

    private void enter(Instance in, Element task) {
        step(in, in.node, task);
        in.tasks.add(task);
        in.node = task;
        in.workitemID = ids.incrementAndGet();
    }

    private static void step(Instance in, Element from, Element to) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("stepid", in.steps.size() + 1);
        s.put("source", Integer.parseInt(from.getAttribute("ID")));
        s.put("target", Integer.parseInt(to.getAttribute("ID")));
        in.steps.add(s);
    }

    private Instance byWorkitem(long workitemID) throws StubServer.ServiceException {
        for (Instance in : byOID.values()) {
            if (in.workitemID == workitemID && workitemID >= 0) {
                return in;
            }
        }
        throw new StubServer.ServiceException(ERR_BPM, "No active workitem " + workitemID + ".");
    }

    /** The WorkitemInfo the client reads: the current node and its operations. */
    private static Map<String, Object> workitemInfo(Instance in) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("workitemID", in.workitemID);
        info.put("instanceID", in.instanceID);
        info.put("OID", in.oid);
        info.put("formKey", in.formKey);
        info.put("nodeID", Integer.parseInt(in.node.getAttribute("ID")));
        info.put("state", 1);
        List<Object> operations = new ArrayList<>();
        for (Element collection : children(in.node, "OperationCollection")) {
            for (Element op : children(collection, null)) {
                Map<String, Object> o = new LinkedHashMap<>();
                for (String[] a : new String[][]{{"Key", "key"}, {"Caption", "caption"}, {"Icon", "icon"}, {"Enable", "enable"},
                        {"Visible", "visible"}, {"CustomKey", "custom-key"}}) {
                    if (op.hasAttribute(a[0])) {
                        o.put(a[1], op.getAttribute(a[0]));
                    }
                }
                for (Element action : children(op, "Action")) {
                    o.put("action", action.getTextContent().trim());
                }
                operations.add(o);
            }
        }
        info.put("operationList", operations);
        return info;
    }

    // ---------------------------------------------------------------- process metadata

    /** The ProcessMap of the form (Type Form, the default) or of its data object (Type DataObject). */
    private Element processMap(String formKey, String objectKey) throws Exception {
        for (Element bpm : roots("BPM")) {
            for (Element map : children(bpm, "ProcessMap")) {
                boolean dataObject = "DataObject".equalsIgnoreCase(map.getAttribute("Type"));
                if (map.getAttribute("Key").equals(dataObject ? objectKey : formKey)) {
                    return map;
                }
            }
        }
        return null;
    }

    /** The version a DeployInfo names, else the highest one the solution holds. */
    private int deployedVersion(String processKey) throws Exception {
        for (Element bpm : roots("BPM")) {
            for (Element d : children(bpm, "DeployInfo")) {
                if (processKey.equals(d.getAttribute("Key"))) {
                    return version(d);
                }
            }
        }
        int max = -1;
        for (Element p : roots("Process")) {
            if (processKey.equals(p.getAttribute("Key"))) {
                max = Math.max(max, version(p));
            }
        }
        return max;
    }

    private Element process(String processKey, int version) throws Exception {
        for (Element p : roots("Process")) {
            if (processKey.equals(p.getAttribute("Key")) && version(p) == version) {
                return p;
            }
        }
        return null;
    }

    private static int version(Element e) {
        return e.hasAttribute("Version") ? Integer.parseInt(e.getAttribute("Version")) : 1;
    }

    private static Element node(Element process, String key) {
        for (Element n : children(process, null)) {
            if (key.equals(n.getAttribute("Key"))) {
                return n;
            }
        }
        return null;
    }

    /** Root elements of the given tag among the XML files of each project's BPM folder. */
    private List<Element> roots(String tag) throws Exception {
        List<Element> list = new ArrayList<>();
        File[] projects = solutionDir.listFiles(File::isDirectory);
        for (File project : projects == null ? new File[0] : projects) {
            File[] files = new File(project, "BPM").listFiles((d, n) -> n.endsWith(".xml"));
            for (File f : files == null ? new File[0] : files) {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
                if (tag.equals(root.getTagName())) {
                    list.add(root);
                }
            }
        }
        return list;
    }

    /** Child elements (any tag when tag is null) of parent; for a tag, its elements at any depth. */
    private static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = tag == null ? parent.getChildNodes() : parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }
}
