/*
 * Bundle of the action icons, each with a disabled twin so that an ActionImage can swap between
 * the two; INSTANCE is the one bundle that GWT.create builds for all users.
 */
package org.ow2.orchestra.console.GWTConsole.client.Resources;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;

/** Icons of the console, each PNG named after its method */
public interface ImageResources extends ClientBundle {

    ImageResources INSTANCE = GWT.create(ImageResources.class);

    ImageResource instancesIcon();

    ImageResource instancesIconDisabled();

    ImageResource activities();

    ImageResource activitiesDisabled();

    ImageResource undeployIcon();

    ImageResource undeployIconDisabled();

    ImageResource deleteIcon();

    ImageResource deleteIconDisabled();
}
