package org.ow2.orchestra.console.GWTConsole.client.Commons;

import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Widget;

/** Focusable cell of a SpecialGrid that holds the action images of a row */
public class IndexFocusPanel extends FocusPanel {

    public IndexFocusPanel(final Widget child) {
	super(child);
    }
}
