package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.GwtEvent;

/** Asks the views to refresh: an event with no element type and no id reloads the process list */
public class ViewRefreshEvent extends GwtEvent<ViewRefreshHandler> {

    public static final Type<ViewRefreshHandler> TYPE = new Type<ViewRefreshHandler>();

    private final String elementType;
    private final String elementId;

    public ViewRefreshEvent(final String elementType, final String elementId, final boolean refreshNow) {
	this.elementType = elementType;
	this.elementId = elementId;
    }

    public String getElementType() {
	return elementType;
    }

    public String getElementId() {
	return elementId;
    }

    @Override
    public Type<ViewRefreshHandler> getAssociatedType() {
	return TYPE;
    }

    @Override
    protected void dispatch(ViewRefreshHandler handler) {
	handler.onRefresh(this);
    }
}
