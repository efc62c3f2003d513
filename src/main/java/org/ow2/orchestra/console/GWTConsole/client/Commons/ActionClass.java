package org.ow2.orchestra.console.GWTConsole.client.Commons;

/** Action run by an enabled ActionImage when it is clicked */
public interface ActionClass {

    void execute();
}
