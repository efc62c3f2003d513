/*
 * Callback that receives each ViewRefreshEvent dispatched to it.
 */
package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.EventHandler;

public interface ViewRefreshHandler extends EventHandler {

    void onRefresh(ViewRefreshEvent viewRefreshEvent);
}
