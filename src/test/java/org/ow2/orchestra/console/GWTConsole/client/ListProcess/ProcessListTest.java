/*
 * Console tests that only read the engine: the first listing, sorting by title clicks, the error
 * popup when the server cannot be reached, and the instance and activity tabs.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.ServiceDefTarget;

import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/** What leaves the engine as it is: listing, sorting, the unreachable server, the tabs */
public class ProcessListTest extends ConsoleTestCase {

    public void testListsTheProcessesSortedOnState() {
	start(() -> {
	    // The process ids, read top to bottom, in the first listing.
	    assertEquals("2 9 5 10 11 p1", ids());
	    // Names are cut to 15 characters and namespaces to 50, each followed by three dots.
	    assertEquals("AVeryLongProces...", text(4, 1));
	    assertEquals("urn:a:very:long:namespace:that:goes:on:past:fifty:...", text(4, 2));
	    assertEquals("2026-01-10 10:00", text(4, 3));
	    assertEquals("2026-02-01 10:00", text(4, 4));
	    // A process with no undeployment date shows N/A.
	    assertEquals("N/A", text(1, 4));
	    // Action images sit in column 6, with a debug id made of processListGridId, the row, 6,
	    // and the action name followed by ImageID, joined by dashes.
	    assertNotNull(byId("processListGridId-5-6-instancesImageID"));
	    assertNotNull(byId("processListGridId-5-6-removeImageID"));
	    finishTest();
	});
    }

    public void testSortsOnTheClickedColumnAndReversesOnTheSecondClick() {
	start(() -> {
	    // Ids compare as numbers, or as strings when one is not a number
	    click(cell(0, 0));
	    assertEquals("2 5 9 10 11 p1", ids());
	    click(cell(0, 0));
	    assertEquals("p1 11 10 9 5 2", ids());
	    // Deployed processes first, in their order, then the undeployed ones by date
	    click(cell(0, 4));
	    // Column 4 is a new column, so the order starts ascending; the second click on it reverses
	    // the whole list.
	    assertEquals("9 5 2 11 10 p1", ids());
	    click(cell(0, 4));
	    assertEquals("p1 10 11 9 5 2", ids());
	    // Another new column, so the order starts ascending on the name.
	    click(cell(0, 1));
	    assertEquals("10 9 2 5 11 p1", ids());
	    finishTest();
	});
    }

    public void testUnreachableServerShowsAnErrorPopup() {
	delayTestFinish(30000);
	VListProcess view = new VListProcess();
	// A presenter on a view that is never attached to the page; the popup still shows, because
	// dialogs attach themselves.
	new PListProcess(view, new PTabLayoutPanel(), new HandlerManager(null));
	OrchestraManagementServicesAsync unreachable = GWT.create(OrchestraManagementServices.class);
	((ServiceDefTarget) unreachable).setServiceEntryPoint(GWT.getModuleBaseURL() + "nowhere");
	// Points the grid at a path with no servlet, so the call fails without an
	// OrchestraManagementException and the test expects the generic title.
	view.getListProcessGrid().setOrchestraManagementServices(unreachable);
	view.getListProcessGrid().refreshCurrentList();
	when(() -> byId("ErrorPopup") != null, () -> {
	    assertTrue(byId("ErrorPopup").getInnerText().contains("Unable to access to Orchestra !"));
	    click(byId("ErrorPopup").getElementsByTagName("button").getItem(0));
	    assertNull(byId("ErrorPopup"));
	    finishTest();
	});
    }

    public void testInstancesImageOpensATabOfTheInstances() {
	PTabLayoutPanel tabs = start(() -> clickImage("9", "instances"));
	when(() -> tabs.getWidgetCount() == 2, () -> {
	    // Tab 1 is titled with the process name, and its text joins the title row and each
	    // instance's id and state.
	    assertTab(tabs, 1, "Alpha", "Instance IDState901running902finished");
	    // No instances: a tab with no rows
	    clickImage("2", "instances");
	    when(() -> tabs.getWidgetCount() == 3, () -> {
		assertTab(tabs, 2, "Delta", "Instance IDState");
		finishTest();
	    });
	});
    }

    public void testActivitiesImageOpensATabOfTheActivities() {
	PTabLayoutPanel tabs = start(() -> clickImage("9", "activities"));
	when(() -> tabs.getWidgetCount() == 2, () -> {
	    assertTab(tabs, 1, "Alpha", "NameTypereceiveOrderreceivereplyOrderreply");
	    finishTest();
	});
    }

    /**
     * Compares the tab's title and the joined text of its content.
     */
    private static void assertTab(PTabLayoutPanel tabs, int index, String title, String cells) {
	assertEquals(title, tabs.getTabWidget(index).getElement().getInnerText());
	assertEquals(cells, tabs.getWidget(index).getElement().getInnerText());
    }
}
