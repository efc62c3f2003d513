package org.ow2.orchestra.console.GWTConsole.client.Commons;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.Image;

/**
 * Image of an action on a row: shows the enabled or the disabled image, and runs its handler on a
 * click only when enabled
 */
public class ActionImage extends Image {

    private final ImageResource image;
    private final ImageResource disabledImage;
    private final int rowIndex;
    private boolean enabled = true;
    private ActionClass handler = null;

    public ActionImage(final ImageResource image, final ImageResource disabledImage, final int rowIndex) {
	super(image);
	this.image = image;
	this.disabledImage = disabledImage;
	this.rowIndex = rowIndex;
	addClickHandler(new ClickHandler() {

	    @Override
	    public void onClick(ClickEvent event) {
		if (enabled && handler != null) {
		    handler.execute();
		}
	    }
	});
    }

    public void setHandler(final ActionClass handler) {
	this.handler = handler;
    }

    public void setEnabled(final boolean enabled) {
	this.enabled = enabled;
	setResource(enabled ? image : disabledImage);
    }

    public int getRowIndex() {
	return rowIndex;
    }
}
