/*
 * Lists the three save actions: create, update and closed.
 */
package com.cyvaro.common.client.util;

public enum SaveActionType {

    CREATE,
    UPDATE,
    CLOSED

}
