package org.ow2.orchestra.console.GWTConsole.client.Popup;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementException;

/**
 * Popup showing a title and its details to the user, who closes it
 */
public class PPopup {

    public enum PopupType {
	ErrorPopup
    }

    public static void launch(final PopupType type, final String title, final String details) {
	final DialogBox popup = new DialogBox();
	popup.setText(title);
	VerticalPanel content = new VerticalPanel();
	content.add(new Label(details));
	content.add(new Button("Close", new ClickHandler() {

	    @Override
	    public void onClick(ClickEvent event) {
		popup.hide();
	    }
	}));
	popup.setWidget(content);
	popup.ensureDebugId(type.name());
	popup.center();
    }

    /**
     * Shows the error popup of a failed call: the details of an OrchestraManagementException, or
     * the title given with the raw message of any other failure
     */
    public static void launchError(final Throwable caught, final String title) {
	if (caught instanceof OrchestraManagementException) {
	    launch(PopupType.ErrorPopup, caught.getMessage(), ((OrchestraManagementException) caught).getDetails());
	} else {
	    launch(PopupType.ErrorPopup, title, caught.getMessage());
	}
    }
}
