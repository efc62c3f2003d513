/*
 * Shows a centred dialog with the title, the details and a Close button that hides it.
 */
package org.ow2.orchestra.console.GWTConsole.client.Popup;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;

/** Popup showing a title and its details to the user, who closes it */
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
	// Gives the dialog the debug id of its type, such as gwt-debug-ErrorPopup when debug ids are
	// enabled; the tests find and close the dialog by that id.
	popup.ensureDebugId(type.name());
	popup.center();
    }
}
