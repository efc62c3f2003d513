/*
 * Server side of the console's RPC: each method calls the process engine through ask, which turns
 * an engine refusal into an OrchestraManagementException with a readable title. The engine's
 * records are mapped to the client's serializable model classes. The lists are built as ArrayList,
 * a concrete type that GWT RPC can send.
 */
package org.ow2.orchestra.console.GWTConsole.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import engine.ProcessEngine;
import engine.ProcessEngine.EngineException;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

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

    /**
     * One engine operation, so that every method shares the error handling of ask.
     */
    private interface EngineCall<T> {
	T call(ProcessEngine engine) throws EngineException;
    }

    /**
     * Asks the engine; its refusal becomes an OrchestraManagementException with its message as details
     */
    private static <T> T ask(final String refusal, final EngineCall<T> call) throws OrchestraManagementException {
	try {
	    // Fetches the engine anew on each request.
	    return call.call(ProcessEngine.get());
	} catch (EngineException e) {
	    // The engine's message becomes the details that PTab shows under the title.
	    throw new OrchestraManagementException(refusal, e.getMessage());
	}
    }

    @Override
    public List<MProcess> getProcesses() throws OrchestraManagementException {
	// The state is derived: no undeployment date means deployed, and any date means undeployed.
	return ask("Unable to list the processes !", ProcessEngine::getProcesses).stream()
		.map(p -> new MProcess(p.id(), p.name(), p.namespace(), p.deploymentDate(), p.undeploymentDate(),
			p.undeploymentDate() == null ? "deployed" : "undeployed"))
		.collect(Collectors.toCollection(ArrayList::new));
    }

    @Override
    public void undeployFromOrchestra(final String processId) throws OrchestraManagementException {
	ask("Unable to undeploy the process " + processId + " !", engine -> {
	    engine.undeploy(processId);
	    // EngineCall must return a value, so the void operations return null.
	    return null;
	});
    }

    @Override
    public void removeProcess(final String processId) throws OrchestraManagementException {
	ask("Unable to remove the process " + processId + " !", engine -> {
	    engine.remove(processId);
	    return null;
	});
    }

    @Override
    public List<MInstance> getInstances(final String processId) throws OrchestraManagementException {
	// The title names the process, as in Unable to list the instances of the process 9 !
	return ask("Unable to list the instances of the process " + processId + " !", engine -> engine.getInstances(processId))
		.stream().map(i -> new MInstance(i.id(), i.state())).collect(Collectors.toCollection(ArrayList::new));
    }

    @Override
    public List<MProcessActivity> getProcessActivities(final String processId) throws OrchestraManagementException {
	return ask("Unable to list the activities of the process " + processId + " !", engine -> engine.getActivities(processId))
		.stream().map(a -> new MProcessActivity(a.name(), a.type())).collect(Collectors.toCollection(ArrayList::new));
    }
}
