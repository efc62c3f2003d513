/*
 * Callback of a list request that turns the received elements into a new tab. onSuccess builds a
 * grid of the column titles and one row per element via getCells, adds it to the tab panel and
 * keeps the panel's widget. removeTab can then find the tab by isTabOf and remove that widget. A
 * failure opens an error popup and no tab.
 */
package org.ow2.orchestra.console.GWTConsole.client.Tab;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Widget;

import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementException;
import org.ow2.orchestra.console.GWTConsole.client.Popup.PPopup;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Tab opened on an element, such as a process: shows the rows received from the server in a new tab
 * of the console's tab panel, which removeTab closes
 */
public abstract class PTab<T> implements AsyncCallback<List<T>> {

    public enum Type {
	LIST_INSTANCE,
	LIST_PROCESS_ACTIVITY
    }

    private final PTabLayoutPanel presenterTabLayoutPanel;
    private final String elementId;
    private final Type type;
    private final String title;
    private final String[] columnTitles;
    private Widget view = null;

    public PTab(final PTabLayoutPanel presenterTabLayoutPanel, final String elementId, final Type type,
	    final String title, final String... columnTitles) {
	this.presenterTabLayoutPanel = presenterTabLayoutPanel;
	this.elementId = elementId;
	this.type = type;
	this.title = title;
	this.columnTitles = columnTitles;
    }

    /** The cells of the row of an element */
    protected abstract String[] getCells(T element);

    @Override
    public void onSuccess(List<T> elements) {
	Grid grid = new Grid(elements.size() + 1, columnTitles.length);
	// Row 0 holds the titles and row r the element at r - 1, so two instances give a three-row
	// grid and an empty list leaves only the titles. getCells must return no more cells than there
	// are titles.
	for (int row = 0; row <= elements.size(); row++) {
	    String[] cells = row == 0 ? columnTitles : getCells(elements.get(row - 1));
	    for (int column = 0; column < cells.length; column++) {
		grid.setText(row, column, cells[column]);
	    }
	}
	view = presenterTabLayoutPanel.addTab(grid, title, this);
    }

    @Override
    public void onFailure(Throwable caught) {
	// An engine refusal shows its own message and details; anything else, such as an unreachable
	// server, gets a fixed title.
	if (caught instanceof OrchestraManagementException) {
	    PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
		    ((OrchestraManagementException) caught).getDetails());
	} else {
	    PPopup.launch(PPopup.PopupType.ErrorPopup, "Unable to access to Orchestra !", caught.getMessage());
	}
    }

    public boolean isTabOf(final String elementId, final Type type) {
	return this.elementId.equals(elementId) && this.type == type;
    }

    public Widget getView() {
	return view;
    }
}
