/*
 * GWT event with no payload telling its handlers that the process list has been reloaded; handlers
 * register under TYPE, and dispatch calls their onRefreshDone with the event.
 */
package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

/** Tells that the process list has been reloaded from the server */
public class RefreshDoneEvent extends GwtEvent<RefreshDoneEvent.RefreshDoneHandler> {

    public interface RefreshDoneHandler extends EventHandler {
	void onRefreshDone(RefreshDoneEvent refreshDoneEvent);
    }

    /**
     * One key shared by every handler of this event.
     */
    public static final Type<RefreshDoneHandler> TYPE = new Type<RefreshDoneHandler>();

    @Override
    public Type<RefreshDoneHandler> getAssociatedType() {
	return TYPE;
    }

    @Override
    protected void dispatch(RefreshDoneHandler handler) {
	handler.onRefreshDone(this);
    }
}
