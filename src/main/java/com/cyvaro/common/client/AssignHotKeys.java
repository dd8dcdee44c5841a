package com.cyvaro.common.client;

/**
 * AssignHotKeys.
 */
public class AssignHotKeys {
}
