/*
 * Saves a referral event when its save button is clicked, by handing the view and presenter it was
 * built with to a referral persister.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.ReferralEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.cyvaro.memberchart.client.persister.ReferralPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ReferralEventSaveButtonClickHandler implements ClickHandler {
  private final ReferralEventView _view;
  private ReferralEventPresenterImpl _presenter;

  public ReferralEventSaveButtonClickHandler(ReferralEventView view, ReferralEventPresenterImpl presenter) {
    super();
    this._view = view;
    this._presenter = presenter;
  }

  @Override
  public void onClick(ClickEvent event) {
    // A new persister is built on each click, so no persister state carries over from one save to
    // the next.
    ReferralPersister referralPersister = new ReferralPersister(_view, _presenter);
    referralPersister.persist();
  }

}
