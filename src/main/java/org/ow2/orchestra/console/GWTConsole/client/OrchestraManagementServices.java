/*
 * Synchronous GWT RPC contract between the client and the servlet at orchestraManagement, relative
 * to the module's base URL. The client calls it through its Async twin, and each method throws
 * OrchestraManagementException when the engine refuses.
 */
package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.ListInstance.MInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.MProcessActivity;

/** RPC service of the console: what the client asks of the process engine */
@RemoteServiceRelativePath("orchestraManagement")
public interface OrchestraManagementServices extends RemoteService {

    List<MProcess> getProcesses() throws OrchestraManagementException;

    /**
     * Undeploy and remove return nothing, so success is only the absence of an exception.
     */
    void undeployFromOrchestra(String processId) throws OrchestraManagementException;

    void removeProcess(String processId) throws OrchestraManagementException;

    List<MInstance> getInstances(String processId) throws OrchestraManagementException;

    List<MProcessActivity> getProcessActivities(String processId) throws OrchestraManagementException;
}
