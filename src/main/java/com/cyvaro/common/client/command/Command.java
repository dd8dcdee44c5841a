/*
 * Contract for an action that reports whether it ran and describes itself.
 */
package com.cyvaro.common.client.command;

public interface Command {

    boolean execute();

    String getDescription();
}
