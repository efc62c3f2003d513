package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

/** Asks for the refresh timer to be suspended, or resumed */
public class SuspendTimerEvent extends GwtEvent<SuspendTimerEvent.SuspendTimerHandler> {

    public interface SuspendTimerHandler extends EventHandler {
	void onSuspendTimer(SuspendTimerEvent suspendTimerEvent);
    }

    public static final Type<SuspendTimerHandler> TYPE = new Type<SuspendTimerHandler>();

    public SuspendTimerEvent(final boolean suspend) {
	// Nothing in this console listens to this event: it runs no refresh timer.
    }

    @Override
    public Type<SuspendTimerHandler> getAssociatedType() {
	return TYPE;
    }

    @Override
    protected void dispatch(SuspendTimerHandler handler) {
	handler.onSuspendTimer(this);
    }
}
