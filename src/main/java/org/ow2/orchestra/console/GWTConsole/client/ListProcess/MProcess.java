package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

/**
 * Process object
 * A MProcess is symbolized by all the metadata storable on DB describing the process
 * Implements IsSerializable to be transferred from the server to the client
 */
public final class MProcess implements IsSerializable {

    /*
     * Process's metadata
     */
    /**
     * processId stays a String, but MProcessCompare parses it as an Integer when sorting on the
     * UUID column.
     */
    private String processId;
    private String processName;
    private String processNamespace;
    private Date processDeploymentDate;
    private Date processUndeploymentDate;
    private String processState;


    /**
     * Process getters
     */
    public String getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProcessNamespace() {
        return processNamespace;
    }

    public Date getProcessDeploymentDate() {
        return processDeploymentDate;
    }

    public Date getProcessUndeploymentDate() {
        // The grid reads this only when the state is "undeployed"; any other state shows "N/A".
        return processUndeploymentDate;
    }

    public String getProcessState() {
        // ProcessGrid matches this against the exact strings "deployed" and "undeployed" to choose
        // the undeploy or remove action.
        return processState;
    }

    /**
     * MProcess constructor
     * @param processId Process ID
     * @param processName Process name
     * @param processNamespace Process namespace
     * @param processDeploymentDate Process deployment date
     * @param processUndeploymentDate Process undeployment date
     * @param processState Process state
     */
    public MProcess(final String processId,
                    final String processName,
                    final String processNamespace,
                    final Date processDeploymentDate,
                    final Date processUndeploymentDate,
                    final String processState) {

        this.processId = processId;
        this.processName = processName;
        this.processNamespace = processNamespace;
        this.processDeploymentDate = processDeploymentDate;
        this.processUndeploymentDate = processUndeploymentDate;
        this.processState = processState;

    }

    /**
     * Empty constructor used by GWT
     */
    public MProcess() {
    	// GWT RPC needs a public no-argument constructor to rebuild the object on the client, and
    	// non-final fields so it can fill them after construction.
    	processId = null;
    	processName = null;
    	processNamespace = null;
    	processDeploymentDate = null;
    	processUndeploymentDate = null;
    	processState = null;
    }

}
