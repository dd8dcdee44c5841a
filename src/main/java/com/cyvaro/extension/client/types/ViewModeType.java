package com.cyvaro.extension.client.types;

/**
 * Modes in which an event or record screen is opened. ToolbarImagesDisplaySettings reads its rows
 * by ordinal, so the order is that of its tables.
 */
public enum ViewModeType
{
    /**
     * Add new modes only at the end. Reordering shifts the ordinals that
     * ToolbarImagesDisplaySettings reads its rows by.
     */
    CREATE,
    VIEW,
    EDIT,
    CLOSE,
    PROCESSING,
    ADDITIONS;
}
