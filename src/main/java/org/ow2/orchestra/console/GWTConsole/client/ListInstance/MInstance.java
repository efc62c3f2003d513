package org.ow2.orchestra.console.GWTConsole.client.ListInstance;

import com.google.gwt.user.client.rpc.IsSerializable;

/** An instance of a process, with its id and state */
public final class MInstance implements IsSerializable {

    private String instanceId;
    private String instanceState;

    public String getInstanceId() {
        return instanceId;
    }

    public String getInstanceState() {
        return instanceState;
    }

    public MInstance(final String instanceId, final String instanceState) {
        this.instanceId = instanceId;
        this.instanceState = instanceState;
    }

    /** Empty constructor used by GWT */
    public MInstance() {
        instanceId = null;
        instanceState = null;
    }
}
