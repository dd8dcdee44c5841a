/*
 * Contract for the admission-date confirmation presenter: it exposes its event bus, shows the
 * window, and offers three ways to apply a changed admission date to the review periods.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.event.EventBus;

public interface ModifyAdmissionDateConfirmationWindowPresenter {
   
   public abstract EventBus getEventBus();   
   
   public abstract void show();
   
   public abstract void changeFirstReviewLengthAndFromDateNoThroughDateChanges();
   
   public abstract void changeAllReviewDatesNoLengthChanges();
   
   public abstract void insertNewFirstReviewNoChangeToExistingReviews();
   
}
