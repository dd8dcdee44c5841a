package com.cyvaro.extension.client.types;

/**
 * Modes in which an event or record screen is opened.
 */
public enum ViewModeType
{
    CREATE,
    VIEW,
    EDIT,
    PROCESSING,
    ADDITIONS,
    CLOSE;
}
