package com.cyvaro.usermanagement.client;

/**
 * UserManagementTabPresenter.
 */
public interface UserManagementTabPresenter {
}
