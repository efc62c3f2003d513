package org.ow2.orchestra.console.GWTConsole.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import engine.ProcessEngine;
import engine.ProcessEngine.EngineException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.ListInstance.MInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.MProcessActivity;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementException;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;

/**
 * RPC servlet of the console: passes the client's requests to the process engine, and each refusal
 * of the engine back as an OrchestraManagementException
 */
public class OrchestraManagementServicesImpl extends RemoteServiceServlet implements OrchestraManagementServices {

    @Override
    public List<MProcess> getProcesses() throws OrchestraManagementException {
	try {
	    List<MProcess> mProcessList = new ArrayList<MProcess>();
	    for (ProcessEngine.Process p : ProcessEngine.get().getProcesses()) {
		Date undeploymentDate = p.getUndeploymentDate();
		mProcessList.add(new MProcess(p.id, p.name, p.namespace, p.deploymentDate, undeploymentDate,
			undeploymentDate == null ? "deployed" : "undeployed"));
	    }
	    return mProcessList;
	} catch (EngineException e) {
	    throw new OrchestraManagementException("Unable to list the processes !", e.getMessage());
	}
    }

    @Override
    public void undeployFromOrchestra(String processId) throws OrchestraManagementException {
	try {
	    ProcessEngine.get().undeploy(processId);
	} catch (EngineException e) {
	    throw new OrchestraManagementException("Unable to undeploy the process " + processId + " !", e.getMessage());
	}
    }

    @Override
    public void removeProcess(String processId) throws OrchestraManagementException {
	try {
	    ProcessEngine.get().remove(processId);
	} catch (EngineException e) {
	    throw new OrchestraManagementException("Unable to remove the process " + processId + " !", e.getMessage());
	}
    }

    @Override
    public List<MInstance> getInstances(String processId) throws OrchestraManagementException {
	try {
	    List<MInstance> instances = new ArrayList<MInstance>();
	    for (ProcessEngine.Instance i : ProcessEngine.get().getInstances(processId)) {
		instances.add(new MInstance(i.id(), i.state()));
	    }
	    return instances;
	} catch (EngineException e) {
	    throw new OrchestraManagementException("Unable to list the instances of the process " + processId + " !", e.getMessage());
	}
    }

    @Override
    public List<MProcessActivity> getProcessActivities(String processId) throws OrchestraManagementException {
	try {
	    List<MProcessActivity> activities = new ArrayList<MProcessActivity>();
	    for (ProcessEngine.Activity a : ProcessEngine.get().getActivities(processId)) {
		activities.add(new MProcessActivity(a.name(), a.type()));
	    }
	    return activities;
	} catch (EngineException e) {
	    throw new OrchestraManagementException("Unable to list the activities of the process " + processId + " !", e.getMessage());
	}
    }
}
