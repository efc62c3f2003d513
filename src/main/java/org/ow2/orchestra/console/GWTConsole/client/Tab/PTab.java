package org.ow2.orchestra.console.GWTConsole.client.Tab;

import com.google.gwt.user.client.ui.Widget;

/**
 * Tab opened on an element, such as a process, in the console's tab panel
 */
public class PTab {

    public enum Type {
	LIST_INSTANCE,
	LIST_PROCESS_ACTIVITY
    }

    private final String elementId;
    private final Type type;
    private final Widget view;

    public PTab(final String elementId, final Type type, final Widget view) {
	this.elementId = elementId;
	this.type = type;
	this.view = view;
    }

    public boolean isTabOf(final String elementId, final Type type) {
	return this.elementId.equals(elementId) && this.type == type;
    }

    public Widget getView() {
	return view;
    }
}
