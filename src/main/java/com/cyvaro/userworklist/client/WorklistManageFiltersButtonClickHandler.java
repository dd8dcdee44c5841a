package com.cyvaro.userworklist.client;

/**
 * WorklistManageFiltersButtonClickHandler.
 */
public class WorklistManageFiltersButtonClickHandler {
}
