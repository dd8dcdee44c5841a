package com.cyvaro.extension.client.types;

/**
 * ViewModeType.
 */
public class ViewModeType {
}
