package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.TableElement;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.RootLayoutPanel;

import java.util.function.BooleanSupplier;

import org.ow2.orchestra.console.GWTConsole.client.GWTConsole;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Starts the console as its page does, against the real servlet and the engine's stand-in loaded
 * from src/test/resources/processes.txt, and reads and clicks the page through its debug ids
 */
public abstract class ConsoleTestCase extends GWTTestCase {

    @Override
    public String getModuleName() {
	return "org.ow2.orchestra.console.GWTConsole.GWTConsole";
    }

    @Override
    protected void gwtTearDown() {
	RootLayoutPanel.get().clear();
    }

    /** Starts the console and runs then once the processes are listed */
    protected PTabLayoutPanel start(Runnable then) {
	delayTestFinish(30000);
	new GWTConsole().onModuleLoad();
	when(() -> rows() > 1, then);
	return (PTabLayoutPanel) RootLayoutPanel.get().getWidget(0);
    }

    protected static void when(BooleanSupplier check, Runnable then) {
	new Timer() {
	    @Override
	    public void run() {
		if (check.getAsBoolean()) {
		    then.run();
		} else {
		    schedule(50);
		}
	    }
	}.schedule(50);
    }

    protected static Element byId(String id) {
	return Document.get().getElementById("gwt-debug-" + id);
    }

    protected static void click(Element element) {
	element.dispatchEvent(Document.get().createClickEvent(0, 0, 0, 0, 0, false, false, false, false));
    }

    protected static Element cell(int row, int column) {
	return TableElement.as(byId("processListGridId")).getRows().getItem(row).getCells().getItem(column);
    }

    protected static String text(int row, int column) {
	return cell(row, column).getInnerText();
    }

    protected static int rows() {
	return TableElement.as(byId("processListGridId")).getRows().getLength();
    }

    protected static int rowOf(String processId) {
	int row = rows() - 1;
	while (row > 0 && !text(row, 0).equals(processId)) {
	    row--;
	}
	return row;
    }

    protected static String ids() {
	String ids = "";
	for (int row = 1; row < rows(); row++) {
	    ids += " " + text(row, 0);
	}
	return ids.trim();
    }

    /** Clicks an action image (instances, activities, undeploy or remove) of the row of a process */
    protected static void clickImage(String processId, String image) {
	click(byId("processListGridId-" + rowOf(processId) + "-6-" + image + "ImageID"));
    }
}
