/*
 * Composite whose only widget is the ProcessGrid, which the presenter reaches through
 * getListProcessGrid.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.user.client.ui.Composite;

/** View of the process list: the ProcessGrid */
public class VListProcess extends Composite implements VListProcessIF {

    /**
     * One grid per view, returned as is on each call.
     */
    private final ProcessGrid listProcessGrid = new ProcessGrid();

    public VListProcess() {
	initWidget(listProcessGrid);
    }

    @Override
    public ProcessGrid getListProcessGrid() {
	return listProcessGrid;
    }
}
