package com.cyvaro.usermanagement.client;

/**
 * UserManagementPortletGridDataArrivedHandler.
 */
public class UserManagementPortletGridDataArrivedHandler {
}
