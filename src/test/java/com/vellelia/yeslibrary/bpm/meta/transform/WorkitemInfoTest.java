package com.vellelia.yeslibrary.bpm.meta.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

/** A workitem built from the LoadWorkitemInfo reply, as RemoteBPMServiceProxy decodes it. */
public class WorkitemInfoTest {

    @Test
    public void decodesReplyAndKeepsCommitFieldsOnRoundTrip() throws Exception {
        JSONObject reply = new JSONObject("{\"workitemID\":15,\"instanceID\":7,\"OID\":1001,\"formKey\":\"Leave\","
                + "\"nodeID\":2,\"state\":1,\"ignoreFormState\":true,"
                + "\"operationList\":[{\"key\":\"Pass\",\"caption\":\"Pass\",\"custom-key\":\"Apply\",\"action\":\"CommitWorkitem(-1,1,'')\"}]}");
        WorkitemInfo info = new WorkitemInfo();
        info.fromJSON(reply);

        assertEquals(15L, info.getWorkitemID());
        assertEquals(1001L, info.getOID());
        assertEquals(-1, info.getAttachmentType());
        assertTrue(info.getIgnoreFormState());
        assertEquals("Apply", info.getOperationList().get(0).getCustomKey());
        assertEquals("CommitWorkitem(-1,1,'')", info.getOperationList().get(0).getAction().getContent());
        // Operations from the server have no Enable formula unless they give one.
        assertEquals("ReadOnly()", info.getOperationList().get(0).getEnable());

        info.setAuditResult(1);
        info.setOperationType(1);
        info.setBackSite(3);
        WorkitemInfo copy = new WorkitemInfo();
        copy.fromJSON(new JSONObject(info.toJSON().toString()));
        assertEquals(3, copy.getBackSite());
        assertEquals(1, copy.getOperationType());
        assertEquals(1, copy.getOperationList().size());

        WorkitemInfo bare = new WorkitemInfo();
        bare.fromJSON(new JSONObject("{\"workitemID\":1}"));
        assertNull(bare.getIgnoreFormState());
    }
}
