/*
 * Handles the facility profile save button: each click builds a FacilityPersister over the stored
 * view and presenter and asks it to persist. The view's edit mode is turned off only on a true
 * result, so on a false result the view stays as it was.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.mvp.persisters.FacilityPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class FacilityProfileSaveButtonClickHandler implements ClickHandler {

  private final FacilityProfileView _view;
  private final FacilityProfilePresenter _presenter;

  public FacilityProfileSaveButtonClickHandler(final FacilityProfileView view, final FacilityProfilePresenter presenter) {
    _view = view;
    _presenter = presenter;
  }

  @Override
  public void onClick(final ClickEvent event) {
    // A new persister is made per click, so no persister state carries over from one save attempt
    // to the next.
    final FacilityPersister facilityPersister = new FacilityPersister(_view, _presenter);
    // leave edit mode only when the save succeeded
    if (facilityPersister.persist()) {
      _view.setEditMode(false);
    }
  }
}
