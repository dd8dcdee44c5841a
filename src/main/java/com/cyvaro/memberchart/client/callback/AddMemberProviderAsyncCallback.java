/*
 * Handles the result of a create-member-provider call for one providers view. On failure it shows
 * an error dialog with the exception message. On success it asks the view to reload its grid, so
 * the new provider shows up.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.CreateMemberProviderResponse;
import com.cyvaro.memberchart.client.mvp.MemberAllProvidersView;

/**
 * Handles adding a member provider and refreshing the providers grid.
 *
 */
public final class AddMemberProviderAsyncCallback extends BaseAsyncCallback<CreateMemberProviderResponse> {
  
  /**
   * Set once in the constructor and dereferenced in both outcome handlers with no null check.
   */
  MemberAllProvidersView _view  = null;

  public AddMemberProviderAsyncCallback(final MemberAllProvidersView view) {
    _view = view;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);

    _view.say("Error", "Could not add member provider" + ": " + caught.getMessage());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onSuccess(final CreateMemberProviderResponse result) {
    super.onSuccess(result);
    
    // The grid is reloaded instead of inserting a row from the response, so the response body is
    // never read here.
    _view.fetchGridData();
  }

  /** {@inheritDoc} */
  @Override
  public String getHumanDescription() {
    return "Add Member Provider";
  }
}
