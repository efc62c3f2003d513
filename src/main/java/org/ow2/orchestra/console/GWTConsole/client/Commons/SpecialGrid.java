/*
 * Table of elements under a title row, sorted by clicking a title, with the sorting, refreshing
 * and action wiring left to subclasses. A click on row 0 updates sortColumnIndex and order, then
 * calls sortAndDisplayList. Subclasses refill the data rows with addData after manageGrid has cut
 * the grid back to its titles. addActions puts a row's action images in one cell and hands them to
 * addClickHandlers.
 */
package org.ow2.orchestra.console.GWTConsole.client.Commons;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HTMLTable.Cell;
import com.google.gwt.user.client.ui.HorizontalPanel;

import java.util.Date;

/**
 * Grid with the column titles in row 0 and one row per element below: clicking a title sorts the
 * elements on its column, clicking it again reverses the order
 */
public abstract class SpecialGrid extends Grid {

    protected String exceededString = "";
    /** Column the elements are sorted on, in ascending order if order is true */
    protected int sortColumnIndex;
    protected boolean order;

    public SpecialGrid(final String[] columnTitles, final int sortColumnIndex, final boolean order) {
	super(1, columnTitles.length);
	this.sortColumnIndex = sortColumnIndex;
	this.order = order;
	for (int i = 0; i < columnTitles.length; i++) {
	    setText(0, i, columnTitles[i]);
	}
	addClickHandler(new ClickHandler() {

	    @Override
	    public void onClick(ClickEvent event) {
		Cell cell = getCellForEvent(event);
		if (cell != null && cell.getRowIndex() == 0) {
		    // A title other than the current sort column starts ascending, and the same title
		    // flips the order: sorted ascending on column 0, a second click on column 0 gives
		    // false.
		    SpecialGrid.this.order = cell.getCellIndex() != SpecialGrid.this.sortColumnIndex
			    || !SpecialGrid.this.order;
		    SpecialGrid.this.sortColumnIndex = cell.getCellIndex();
		    sortAndDisplayList();
		}
	    }
	});
    }

    public abstract void sortAndDisplayList();

    public abstract void refreshCurrentList();

    protected abstract void addClickHandlers(ActionImage[] tabImages, String state);

    /** Removes the data rows */
    protected void manageGrid() {
	resizeRows(1);
    }

    protected RowLabel formatLabel(final String text, final int limit, final int rowIndex) {
	// Text longer than limit keeps its first limit characters plus exceededString, so limit 15
	// keeps AVeryLongProces of a longer name; shorter text is kept whole.
	return new RowLabel(text.length() > limit ? text.substring(0, limit) + exceededString : text, rowIndex, false);
    }

    protected String dateFormatter(final Date date) {
	return DateTimeFormat.getFormat("yyyy-MM-dd HH:mm").format(date);
    }

    protected void addData(final RowLabel[] rowLabels) {
	// Appends one row after the last; rowLabels fill the columns from 0 and must not outnumber
	// them.
	int rowIndex = getRowCount();
	resizeRows(rowIndex + 1);
	for (int i = 0; i < rowLabels.length; i++) {
	    setWidget(rowIndex, i, rowLabels[i]);
	}
    }

    protected void addActions(final ActionImage[] tabImages, final String state, final int column) {
	HorizontalPanel imagesPanel = new HorizontalPanel();
	for (ActionImage image : tabImages) {
	    imagesPanel.add(image);
	}
	// The row comes from the first image, so tabImages must be non-empty and all its images must
	// belong to one row.
	setWidget(tabImages[0].getRowIndex(), column, new IndexFocusPanel(imagesPanel));
	addClickHandlers(tabImages, state);
    }
}
