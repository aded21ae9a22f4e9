package com.vellelia.yeslibrary.meta.bpm.process.node;

/**
 * A state of a state machine process. It uses state tasks when every sequence flow out of it leads to a StateAction.
 */
public class MetaState extends MetaNode {
    public static final String TAG_NAME = "State";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaState newInstance() {
        return new MetaState();
    }

    @Override
    public MetaState clone() {
        return (MetaState) super.clone();
    }

    @Override
    public int getNodeType() {
        return NodeType.STATE;
    }

    private boolean useStateTask = false;

    public boolean isUseStateTask() {
        return useStateTask;
    }

    public void setUseStateTask(boolean useStateTask) {
        this.useStateTask = useStateTask;
    }
}
