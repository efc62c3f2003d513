/*
 * Client-side twin of OrchestraManagementServices that GWT.create turns into a proxy: each method
 * takes the same arguments plus a callback and returns at once, and the result or failure arrives
 * later in the callback.
 */
package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.ListInstance.MInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.MProcessActivity;

public interface OrchestraManagementServicesAsync {

    void getProcesses(AsyncCallback<List<MProcess>> callback);

    void undeployFromOrchestra(String processId, AsyncCallback<Void> callback);

    void removeProcess(String processId, AsyncCallback<Void> callback);

    void getInstances(String processId, AsyncCallback<List<MInstance>> callback);

    void getProcessActivities(String processId, AsyncCallback<List<MProcessActivity>> callback);
}
