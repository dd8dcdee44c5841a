/*
 * Switches the facility profile view into edit mode on each click of the edit button; only the
 * view passed in is kept.
 */
package com.cyvaro.common.client.mvp;

import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class FacilityProfileEditButtonClickHandler implements ClickHandler {
  private final FacilityProfileView view;

  public FacilityProfileEditButtonClickHandler(final FacilityProfileView view, final FacilityProfilePresenter presenter) {
    this.view = view;
  }

  @Override
  public void onClick(final ClickEvent event) {
    view.setEditMode(true);
  }
}
