package org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity;

import com.google.gwt.user.client.rpc.IsSerializable;

/** An activity of a process, with its name and type (receive, invoke, reply, ...) */
public final class MProcessActivity implements IsSerializable {

    private String activityName;
    private String activityType;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public MProcessActivity(final String activityName, final String activityType) {
        this.activityName = activityName;
        this.activityType = activityType;
    }

    /** Empty constructor used by GWT */
    public MProcessActivity() {
        activityName = null;
        activityType = null;
    }
}
