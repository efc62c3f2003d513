package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

/** View of the process list, as PListProcess sees it */
public interface VListProcessIF {

    ProcessGrid getListProcessGrid();
}
