/*
 * Asks the server for the activities of a process and, once they arrive, opens a tab titled with
 * the process name that lists each activity's name and type.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;

import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/** Opens a tab listing the activities of a process */
public class PListProcessActivity {

    private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);

    public PListProcessActivity(final PTabLayoutPanel presenterTabLayoutPanel, final String processId,
	    final String processName, final HandlerManager eventBus) {

	// Tagged LIST_PROCESS_ACTIVITY, so removeTab can close this tab apart from the same process's
	// instances tab; an engine refusal or an unreachable server opens an error popup and no tab.
	orchestramanagement.getProcessActivities(processId, new PTab<MProcessActivity>(presenterTabLayoutPanel,
		processId, PTab.Type.LIST_PROCESS_ACTIVITY, processName, "Name", "Type") {

	    @Override
	    protected String[] getCells(MProcessActivity activity) {
		return new String[] {activity.getActivityName(), activity.getActivityType()};
	    }
	});
    }
}
