package com.cyvaro.usermanagement.client;

/**
 * UserManagementPortletGridCounterSelectionUpdatedHandler.
 */
public class UserManagementPortletGridCounterSelectionUpdatedHandler {
}
