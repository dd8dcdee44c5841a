/*
 * Decides whether a birth event may be closed by checking the fetched event for review assignments
 * that are still open. With none open, it opens the close-event window. Otherwise it shows an
 * error and puts the view's event-management status item back to the status held in the
 * presenter's model. A failed fetch can be retried with the same request and callback. If the user
 * cancels the retry dialog, the view reports that the review state could not be found.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetBirthEventRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventResponse;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.cyvaro.memberchart.client.mvp.helper.BirthEventHelper;
import com.mckesson.mhs.cmp.dto.shared.events.AssignmentEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEvent;
import com.mckesson.mhs.cmp.dto.shared.types.AssignmentType;

public class IsBirthEventUnderReviewAsyncCallback extends BaseAsyncCallback<GetBirthEventResponse> {

  private final BirthEventPresenter _presenter;
  private final BirthEventView _view;
  private final GetBirthEventRequest _request;

  public IsBirthEventUnderReviewAsyncCallback(
    BirthEventPresenter presenter,
    BirthEventView view,
    GetBirthEventRequest request,
    boolean canRetry,
    boolean blockingRetry,
    BusinessServiceType businessServiceType
  ) {
    super(
      new SimpleAsyncCallbackWatcherImpl(),
      canRetry,
      blockingRetry,
      businessServiceType
    );
    _presenter = presenter;
    _view = view;
    _request = request;
  }

  @Override
  public void onFailure(Throwable caught) {
    // Do this first always!!!
    super.onFailure(caught);

    if (super.canRetry()) {
      super.onRetry(
        caught,
        _request, // The exact request that is being retried
        this, // The exact and unique async callback
        "Could not complete " +
        getHumanDescription() +
        " : " +
        caught.getMessage()
      );
    }
  }

  /**
   * Runs when the user declines to retry, so the close check ends with an error shown instead of a
   * silent stop.
   */
  @Override
  protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
    // Always do this first
    super.onCancelRetryDialog(failureMessage, caught);

    _view.say(
      "Error",
      "Could not determine whether the Birth Event is under review: " +
      caught.getMessage()
    );
  }

  @Override
  public void onSuccess(GetBirthEventResponse result) {
    // Do this first always!!!
    super.onSuccess(result);

    BirthEvent resultBirthEvent = result.getBirthEvent();
    // A null birth event counts as not under review, so the close window opens.
    if (!isUnderReview(resultBirthEvent)) {
      BirthEventHelper.openCloseEventWindow(_view);
    } else {
      _view.addErrorMessage(
        "There are open review requests associated with this event.<br/><br/>" +
        "This event cannot be closed until these reviews are either deleted or completed."
      );
      // Resets the status item to the model's value, so the view doesn't keep showing a status
      // that was refused.
      _view.setEventManagerStatusItemValue(
        _presenter.getModel().getEventMgmtStatus()
      );
    }
  }

  /**
   * Returns true at the first assignment whose type key matches REVIEW and whose unassign date is
   * null. A null event, an empty list, or assignments that are all unassigned or of other types
   * give false. Equals is called on the REVIEW key, so a null assignment type just compares false.
   */
  private boolean isUnderReview(BirthEvent currentBirthEvent) {
    if (currentBirthEvent != null) {
      for (AssignmentEventDTO eventAssignment : currentBirthEvent.getEventAssignmentList()) {
        if (
          AssignmentType.REVIEW.getKey().equals(
            eventAssignment.getAssignmentType()
          ) &&
          (eventAssignment.getEventUnassignDate() == null)
        ) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public String getHumanDescription() {
    return "Is Birth Event Under Review";
  }
}
