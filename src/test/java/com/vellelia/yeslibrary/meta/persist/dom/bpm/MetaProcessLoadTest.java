package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDecision;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaUserTask;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaSequenceFlow;
import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A process definition read through MetaProcessLoad, with the links its post-processing builds. */
public class MetaProcessLoadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<Process Key=\"Leave\" Caption=\"Leave\" Version=\"3\" FormKey=\"LeaveForm\">\n"
            + " <Begin ID=\"1\" Key=\"Begin\"><TransitionCollection><SequenceFlow TargetNodeKey=\"Apply\" Designer=\"7\"/></TransitionCollection></Begin>\n"
            + " <UserTask ID=\"2\" Key=\"Apply\" Caption=\"Apply\">\n"
            + "  <OperationCollection><Operation Key=\"Pass\" Caption=\"Pass\"><Action><![CDATA[CommitWorkitem(-1,1,'')]]></Action></Operation></OperationCollection>\n"
            + "  <TransitionCollection><SequenceFlow TargetNodeKey=\"Check\"/></TransitionCollection>\n"
            + " </UserTask>\n"
            + " <Decision ID=\"3\" Key=\"Check\"><TransitionCollection>\n"
            + "  <SequenceFlow TargetNodeKey=\"End\" Condition=\"Days&lt;3\"/><SequenceFlow TargetNodeKey=\"Apply\" Condition=\"true\"/>\n"
            + " </TransitionCollection></Decision>\n"
            + " <End ID=\"4\" Key=\"End\" Status=\"Done\"/>\n"
            + "</Process>\n";

    @Test
    public void loadsNodesTransitionsAndLinksThem() throws Exception {
        File file = dir.newFile("Leave.xml");
        Files.write(file.toPath(), XML.getBytes(StandardCharsets.UTF_8));
        MetaProcessLoad load = new MetaProcessLoad(1);
        load.load(new MetaResourceResolver(dir.getRoot().getPath()), "Leave.xml");
        MetaProcess process = (MetaProcess) load.getRootMetaObject();

        assertEquals("Leave", process.getKey());
        assertEquals(3, process.getVersion());
        assertEquals(4, process.size());

        MetaUserTask apply = (MetaUserTask) process.get("Apply");
        assertEquals("CommitWorkitem(-1,1,'')", apply.getOperationCollection().get("Pass").getAction().getContent().trim());

        MetaDecision check = (MetaDecision) process.getNodeByID(3);
        MetaSequenceFlow toEnd = (MetaSequenceFlow) check.getTransitionCollection().get(0);
        assertEquals("Days<3", toEnd.getCondition());
        assertSame(process.get("End"), toEnd.getTargetNode());
        // Apply is entered from Begin and from the decision's loop back.
        assertEquals(2, process.getPreNodesById(2).size());
        assertNull(process.getPreNodesById(1));
        // An attribute the client does not know is kept for saving.
        MetaNode begin = process.get("Begin");
        assertEquals("7", begin.getTransitionCollection().get(0).getAttribute("Designer"));
        assertTrue(process.get("End").getTransitionCollection().isEmpty());
    }
}
