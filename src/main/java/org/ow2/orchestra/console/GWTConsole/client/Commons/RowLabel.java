package org.ow2.orchestra.console.GWTConsole.client.Commons;

import com.google.gwt.user.client.ui.Label;

/** Label shown in a data row of a SpecialGrid */
public class RowLabel extends Label {

    public RowLabel(final String text, final int rowIndex, final boolean wordWrap) {
	super(text, wordWrap);
    }
}
