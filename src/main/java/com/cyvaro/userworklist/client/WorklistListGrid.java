package com.cyvaro.userworklist.client;

/**
 * WorklistListGrid.
 */
public class WorklistListGrid {
}
