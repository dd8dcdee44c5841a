package com.cyvaro.usermanagement.client;

/**
 * UserManagementConfirmTransferCallback.
 */
public class UserManagementConfirmTransferCallback {
}
