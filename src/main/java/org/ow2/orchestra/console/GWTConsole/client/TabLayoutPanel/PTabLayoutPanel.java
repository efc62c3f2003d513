package org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TabLayoutPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;

/** The console's tab panel: the process list first, then the tabs opened on the processes */
public class PTabLayoutPanel extends TabLayoutPanel {

    private final List<PTab<?>> tabs = new ArrayList<PTab<?>>();

    public PTabLayoutPanel() {
	super(2, Unit.EM);
    }

    /** Shows the view in a new, selected tab, which removeTab closes if it is the tab of an element */
    public Widget addTab(final Widget view, final String title, final PTab<?> tab) {
	ScrollPanel content = new ScrollPanel(view);
	add(content, title);
	selectTab(content);
	if (tab != null) {
	    tabs.add(tab);
	}
	return content;
    }

    /** Closes the open tabs of that element and type */
    public void removeTab(final String elementId, final PTab.Type type) {
	for (Iterator<PTab<?>> it = tabs.iterator(); it.hasNext();) {
	    PTab<?> tab = it.next();
	    if (tab.isTabOf(elementId, type)) {
		remove(tab.getView());
		it.remove();
	    }
	}
    }
}
