/*
 * Asks the server for a process's instances and shows them in a new tab with id and state columns,
 * titled with the process name.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListInstance;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;

import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/** Opens a tab listing the instances of a process */
public class PListInstance {

    private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);

    public PListInstance(final PTabLayoutPanel presenterTabLayoutPanel, final String processId,
	    final String processName, final HandlerManager eventBus) {

	// The PTab is the RPC callback: the tab opens only when the answer arrives, and a failure
	// shows an error popup instead. Its id and type let removeTab close it later.
	orchestramanagement.getInstances(processId, new PTab<MInstance>(presenterTabLayoutPanel, processId,
		PTab.Type.LIST_INSTANCE, processName, "Instance ID", "State") {

	    @Override
	    protected String[] getCells(MInstance instance) {
		return new String[] {instance.getInstanceId(), instance.getInstanceState()};
	    }
	});
    }
}
