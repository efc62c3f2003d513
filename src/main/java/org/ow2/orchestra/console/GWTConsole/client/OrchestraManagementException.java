package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.user.client.rpc.IsSerializable;

/** A refusal of the process engine, sent from the server to the client with its details */
public class OrchestraManagementException extends Exception implements IsSerializable {

    private String details;

    public OrchestraManagementException(final String message, final String details) {
	super(message);
	this.details = details;
    }

    /** Empty constructor used by GWT */
    public OrchestraManagementException() {
	details = null;
    }

    public String getDetails() {
	return details;
    }
}
