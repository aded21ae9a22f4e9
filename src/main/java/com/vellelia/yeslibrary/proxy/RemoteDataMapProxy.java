/*
 * Client-side data mapping that sends a map key, a source and a target form key to the "MapData"
 * service with the cmd "MidMap", then turns the reply into a MapResult. The constructor sets up
 * one Request and attaches refreshed form parameters in the same order as the BPM proxy. Each
 * mapInMid overload passes its reply to convertToMapResult.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.datamap.struct.MapResult;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;

public class RemoteDataMapProxy implements IDataMapProxy {
    private static final String SERVICE_END = "/servlet";
    private final Request request;

    public RemoteDataMapProxy(IForm form, IAppProxy appProxy) throws Exception {
        this.request = new Request(appProxy, appProxy.getAppData().getUrl(), SERVICE_END);
        if (form != null) {
            this.processPara(form);
            this.request.setFormParas(form.getParas());
        }
    }

    private void processPara(IForm form) throws Exception {
        if (form != null) {
            ParameterUtil parameterUtil = new ParameterUtil(form);
            parameterUtil.refreshParameter();
        }
    }

    @Override
    public MapResult mapInMid(String mapKey, long sreOid, String targetFormKey) throws Exception {
        // This overload identifies the source by OID, while the other overloads send the source
        // content itself.
        Object object = this.request.doRequest(new Object[][]{
                {"service", "MapData"},
                {"cmd", "MidMap"},
                {"mapKey", mapKey},
                {"srcOID", sreOid},
                {"tgtFormKey", targetFormKey},
        });
        return this.convertToMapResult(object);

    }

    @Override
    public MapResult mapInMid(String mapKey, Document document, String targetFormKey) throws Exception {
        // A Document source goes under "srcOriginalDocument", while the JSONObject overload uses
        // "sourceDocument". Both send an empty "targetDocument".
        Object object = this.request.doRequest(new Object[][]{
                {"service", "MapData"},
                {"cmd", "MidMap"},
                {"mapKey", mapKey},
                {"srcOriginalDocument", document.toJSON().toString()},
                {"targetDocument", ""},
                {"tgtFormKey", targetFormKey},
        });
        return this.convertToMapResult(object);
    }

    @Override
    public MapResult mapInMid(String mapKey, JSONObject document, String targetFormKey) throws Exception {
        Object object = this.request.doRequest(new Object[][]{
                {"service", "MapData"},
                {"cmd", "MidMap"},
                {"mapKey", mapKey},
                {"sourceDocument", document.toString()},
                {"targetDocument", ""},
                {"tgtFormKey", targetFormKey},
        });
        return this.convertToMapResult(object);
    }

    /**
     * Accepts three reply shapes. A JSONObject with a "document" key is parsed as a full
     * MapResult, and a JSONObject without that key is parsed as a lone document. A Document object
     * is wrapped directly. Anything else, including null, throws UnsupportedOperationException.
     */
    private MapResult convertToMapResult(Object object) throws Exception {
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            if (jsonObject.has("document")) {
                MapResult mapResult = new MapResult();
                mapResult.fromJSON((JSONObject) object);
                return mapResult;
            } else {
                // A bare document without map result wrapper
                Document document = new Document(null, -1L);
                document.fromJSON(jsonObject);
                // The two null arguments leave the extra MapResult parts empty, so only the
                // document is set.
                return new MapResult(document, null, null);
            }
        } else if (object instanceof Document) {
            return new MapResult((Document) object, null, null);
        }
        throw new UnsupportedOperationException();
    }
}
