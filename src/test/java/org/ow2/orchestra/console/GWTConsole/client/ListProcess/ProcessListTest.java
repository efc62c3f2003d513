package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.google.gwt.user.client.ui.ScrollPanel;

import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * The jobs that leave the engine as it is: listing, sorting, the unreachable server, the tabs
 */
public class ProcessListTest extends ConsoleTestCase {

    public void testListsTheProcessesSortedOnState() {
	start(() -> {
	    assertEquals("2 9 5 10 11", ids());
	    assertEquals("deployed", text(3, 5));
	    assertEquals("undeployed", text(4, 5));
	    assertEquals("AVeryLongProces...", text(4, 1));
	    assertEquals("urn:a:very:long:namespace:that:goes:on:past:fifty:...", text(4, 2));
	    assertEquals("2026-01-10 10:00", text(4, 3));
	    assertEquals("2026-02-01 10:00", text(4, 4));
	    assertEquals("N/A", text(1, 4));
	    for (String image : new String[] {"instances", "activities", "undeploy", "remove"}) {
		assertNotNull(image, byId("processListGridId-5-6-" + image + "ImageID"));
	    }
	    finishTest();
	});
    }

    public void testSortsOnTheClickedColumnAndReversesOnTheSecondClick() {
	start(() -> {
	    // Ids compare as numbers
	    click(cell(0, 0));
	    assertEquals("2 5 9 10 11", ids());
	    click(cell(0, 0));
	    assertEquals("11 10 9 5 2", ids());
	    // Deployed processes first, in their order, then the undeployed ones by date
	    click(cell(0, 4));
	    assertEquals("9 5 2 11 10", ids());
	    click(cell(0, 4));
	    assertEquals("10 11 9 5 2", ids());
	    click(cell(0, 1));
	    assertEquals("10 9 2 5 11", ids());
	    finishTest();
	});
    }

    public void testUnreachableServerShowsAnErrorPopup() {
	delayTestFinish(30000);
	VListProcess view = new VListProcess();
	new PListProcess(view, new PTabLayoutPanel(), new HandlerManager(null));
	OrchestraManagementServicesAsync unreachable = GWT.create(OrchestraManagementServices.class);
	((ServiceDefTarget) unreachable).setServiceEntryPoint(GWT.getModuleBaseURL() + "nowhere");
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
	PTabLayoutPanel tabs = start(() -> {
	    clickImage("9", "instances");
	    clickImage("2", "instances");
	});
	when(() -> tabs.getWidgetCount() == 3, () -> {
	    assertTab(tabs, 1, "Alpha", "Instance ID State 901 running 902 finished ");
	    assertTab(tabs, 2, "Delta", "Instance ID State ");
	    finishTest();
	});
    }

    public void testActivitiesImageOpensATabOfTheActivities() {
	PTabLayoutPanel tabs = start(() -> clickImage("9", "activities"));
	when(() -> tabs.getWidgetCount() == 2, () -> {
	    assertTab(tabs, 1, "Alpha", "Name Type receiveOrder receive replyOrder reply ");
	    finishTest();
	});
    }

    private static void assertTab(PTabLayoutPanel tabs, int index, String title, String cells) {
	assertEquals(title, ((Label) tabs.getTabWidget(index)).getText());
	Grid grid = (Grid) ((ScrollPanel) tabs.getWidget(index)).getWidget();
	String text = "";
	for (int row = 0; row < grid.getRowCount(); row++) {
	    text += grid.getText(row, 0) + " " + grid.getText(row, 1) + " ";
	}
	assertEquals(cells, text);
    }
}
