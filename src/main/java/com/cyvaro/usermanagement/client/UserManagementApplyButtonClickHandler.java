package com.cyvaro.usermanagement.client;

/**
 * UserManagementApplyButtonClickHandler.
 */
public class UserManagementApplyButtonClickHandler {
}
