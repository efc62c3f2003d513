package org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity;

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
 * Opens a tab listing the activities of a process
 */
public class PListProcessActivity {

    private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);

    public PListProcessActivity(final PTabLayoutPanel presenterTabLayoutPanel, final String processId,
	    final String processName, final HandlerManager eventBus) {

	orchestramanagement.getProcessActivities(processId, new AsyncCallback<List<MProcessActivity>>() {

	    @Override
	    public void onSuccess(List<MProcessActivity> activities) {
		Grid grid = new Grid(activities.size() + 1, 2);
		grid.setText(0, 0, "Name");
		grid.setText(0, 1, "Type");
		for (int i = 0; i < activities.size(); i++) {
		    grid.setText(i + 1, 0, activities.get(i).getActivityName());
		    grid.setText(i + 1, 1, activities.get(i).getActivityType());
		}
		presenterTabLayoutPanel.addTab(grid, processName, processId, PTab.Type.LIST_PROCESS_ACTIVITY);
	    }

	    @Override
	    public void onFailure(Throwable caught) {
		GWT.log("PListProcessActivity - Constructor: onFailure : " + caught.getMessage());
		PPopup.launchError(caught, "Unable to list the activities !");
	    }
	});
    }
}
