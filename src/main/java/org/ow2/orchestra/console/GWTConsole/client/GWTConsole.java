/*
 * Builds the console on page load: one event bus, the tab panel, and the process list with its
 * presenter.
 */
package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.ui.RootLayoutPanel;

import org.ow2.orchestra.console.GWTConsole.client.ListProcess.PListProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.VListProcess;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/** Start of the console: the process list in the first tab of the tab panel */
public class GWTConsole implements EntryPoint {

    @Override
    public void onModuleLoad() {
	HandlerManager eventBus = new HandlerManager(null);
	PTabLayoutPanel presenterTabLayoutPanel = new PTabLayoutPanel();
	VListProcess listProcessView = new VListProcess();
	// Passing no PTab keeps this tab out of the panel's list, so removeTab never closes it.
	presenterTabLayoutPanel.addTab(listProcessView, "Processes", null);
	new PListProcess(listProcessView, presenterTabLayoutPanel, eventBus);
	// Added as the root's first widget, which the tests read back at index 0.
	RootLayoutPanel.get().add(presenterTabLayoutPanel);
    }
}
