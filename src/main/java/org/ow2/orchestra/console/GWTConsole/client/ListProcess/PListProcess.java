/*
 * Connects a process-list view's grid to the shared event bus, the tab panel and a GWT-generated
 * async management service, then loads the list once. A handler added to the bus reloads the grid
 * on refresh events that carry neither an element type nor an id. bindingView must run first,
 * because the grid setup reaches the grid through the view field.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;

import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshHandler;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

public class PListProcess {

    private VListProcessIF view;

    /**
     * GWT.create builds the async proxy for the service interface; the grid receives it and makes
     * the server calls.
     */
    private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);
    protected int currentIndex = -1;

    public PListProcess(final VListProcessIF lp,
	    final PTabLayoutPanel presenterTabLayoutPanel,
	    final HandlerManager eventBus) {

	bindingView(lp);
	addViewRefreshHandlerToBus(eventBus);

	view.getListProcessGrid().setHandlerManager(eventBus);
	view.getListProcessGrid().setPresenterTabLayoutPanel(presenterTabLayoutPanel);
	view.getListProcessGrid().setDebugId();
	view.getListProcessGrid().setOrchestraManagementServices(orchestramanagement);
	// Text limits for the id, name and namespace columns, then the suffix shown on cut text.
	view.getListProcessGrid().setStringLimitSize(10, 15, 50, "...");
	view.getListProcessGrid().setActionsString("undeploy", "delete");
	view.getListProcessGrid().refreshCurrentList();

	GWT.log("PListProcess - Constructor : PListProcess correctly instantiated");


    }

    private void addViewRefreshHandlerToBus(HandlerManager eventBus) {
	eventBus.addHandler(ViewRefreshEvent.TYPE, new ViewRefreshHandler() {

	    @Override
	    public void onRefresh(ViewRefreshEvent viewRefreshEvent) {
		// The grid's undeploy and remove successes fire ViewRefreshEvent(null, null, true), which
		// passes this check and reloads the list.
		if (viewRefreshEvent.getElementType() == null && viewRefreshEvent.getElementId() == null) {
		    refreshCurrentList();
		}

	    }
	});

    }

    private void bindingView(final VListProcessIF lp) {
	this.view = lp;
    }

    public void refreshCurrentList() {
	view.getListProcessGrid().refreshCurrentList();
    }

    public VListProcessIF getView() {
	return this.view;
    }
}
