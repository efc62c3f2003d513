/*
 * Console tests that change the engine: each clicks an action image on a process row and waits for
 * the grid or a popup to show the result.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;

import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * What changes the engine, each on processes of its own: undeploy, remove, and a refusal
 * of the engine
 */
public class ProcessActionsTest extends ConsoleTestCase {

    public void testUndeployImageUndeploysADeployedProcessOnly() {
	start(() -> {
	    // Process 11 is already undeployed, so its disabled image does nothing; the absent popup
	    // at the end shows that no request went out.
	    clickImage("11", "undeploy");
	    clickImage("9", "undeploy");
	    when(() -> text(rowOf("9"), 5).equals("undeployed"), () -> {
		// The undeployment date is now shown in the grid's date format.
		assertTrue(text(rowOf("9"), 4).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertNull(byId("ErrorPopup"));
		finishTest();
	    });
	});
    }

    public void testRemoveImageRemovesAnUndeployedProcessAndClosesItsTabs() {
	PTabLayoutPanel tabs = start(() -> {
	    clickImage("10", "instances");
	    clickImage("10", "activities");
	});
	when(() -> tabs.getWidgetCount() == 3, () -> {
	    // Process 5 is still deployed, so its remove image is disabled.
	    clickImage("5", "remove");
	    clickImage("10", "remove");
	    // rowOf returns 0 once no row has that id, so this waits for the row to go; afterwards
	    // only the process list tab may remain.
	    when(() -> rowOf("10") == 0, () -> {
		assertEquals(1, tabs.getWidgetCount());
		assertEquals("deployed", text(rowOf("5"), 5));
		assertNull(byId("ErrorPopup"));
		finishTest();
	    });
	});
    }

    public void testRefusalOfTheEngineShowsItsDetailsInAPopup() {
	start(() -> {
	    // Undeployed from another page meanwhile: this page's row still offers to undeploy it
	    OrchestraManagementServicesAsync otherPage = GWT.create(OrchestraManagementServices.class);
	    otherPage.undeployFromOrchestra("2", new AsyncCallback<Void>() {

		@Override
		public void onSuccess(Void result) {
		    clickImage("2", "undeploy");
		}

		@Override
		public void onFailure(Throwable caught) {
		    fail(caught.toString());
		}
	    });
	    when(() -> byId("ErrorPopup") != null, () -> {
		// getInnerText joins the title, the details and the button label with nothing between
		// them.
		assertEquals("Unable to undeploy the process 2 !The process 2 is already undeployedClose",
			byId("ErrorPopup").getInnerText());
		click(byId("ErrorPopup").getElementsByTagName("button").getItem(0));
		finishTest();
	    });
	});
    }
}
