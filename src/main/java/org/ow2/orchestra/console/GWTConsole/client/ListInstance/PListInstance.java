package org.ow2.orchestra.console.GWTConsole.client.ListInstance;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;

import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.Popup.PPopup;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Opens a tab listing the instances of a process
 */
public class PListInstance {

    private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);

    public PListInstance(final PTabLayoutPanel presenterTabLayoutPanel, final String processId,
	    final String processName, final HandlerManager eventBus) {

	orchestramanagement.getInstances(processId, new AsyncCallback<List<MInstance>>() {

	    @Override
	    public void onSuccess(List<MInstance> instances) {
		Grid grid = new Grid(instances.size() + 1, 2);
		grid.setText(0, 0, "Instance ID");
		grid.setText(0, 1, "State");
		for (int i = 0; i < instances.size(); i++) {
		    grid.setText(i + 1, 0, instances.get(i).getInstanceId());
		    grid.setText(i + 1, 1, instances.get(i).getInstanceState());
		}
		presenterTabLayoutPanel.addTab(grid, processName, processId, PTab.Type.LIST_INSTANCE);
	    }

	    @Override
	    public void onFailure(Throwable caught) {
		GWT.log("PListInstance - Constructor: onFailure : " + caught.getMessage());
		PPopup.launchError(caught, "Unable to list the instances !");
	    }
	});
    }
}
