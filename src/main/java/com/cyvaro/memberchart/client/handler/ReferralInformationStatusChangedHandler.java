/*
 * Reacts to a change of a referral's status. It re-enables and empties the status reason field,
 * gives that field an option data source holding only the reasons that match the new status, and
 * sets or clears the decision date from that status's type. Both lookups read lists held on the
 * presenter's profile.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;

public class ReferralInformationStatusChangedHandler implements ChangedHandler {
  private final ReferralEventView _view;
  private final ReferralEventPresenterImpl _presenter;

  public ReferralInformationStatusChangedHandler(ReferralEventView view, ReferralEventPresenterImpl presenter) {
    super();
    this._view = view;
    this._presenter = presenter;
  }

  @Override
  public void onChanged(ChangedEvent event) {
    _view.getReferralInformationStatusReason().setDisabled(false);
    // The value is cleared before the new data source is set, so a reason picked for the old
    // status does not stay selected.
    _view.getReferralInformationStatusReason().clearValue();
    // Held as final so the anonymous data source below can read it whenever it is asked for
    // options.
    final String newEventStatus = (String) event.getValue();

    _view.getReferralInformationStatusReason().setOptionDataSource(new OptionsDataSource() {

      @Override
      protected ArrayList<ListGridRecord> getOptions() {
        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

        for (LookupBaseDTO eventStatusReason : EventHelper.getMatchingStatusReasonArrayList(newEventStatus,
          _presenter.getProfile().getEventStatusReasonList(), true)) {
          options.add(buildOption(eventStatusReason.getId().toString(), eventStatusReason.getDescription(),
            eventStatusReason.getActiveCode()));
        }

        return options;
      }

    });

    // set decision date if the status type is A or D, clear it otherwise
    for (EventStatusLookupDTO dto : _presenter.getProfile().getEventStatusList()) {
      // Only the first lookup whose id carries the new status is acted on, and the break stops the
      // loop there; if none matches, the decision date is left as it was.
      if (((EventStatusLookupIdDTO) dto.getId()).getEventStatus().equals(newEventStatus)) {

        if (Constants.STRING_A.equals(dto.getEventStatusType()) || "D".equals(dto.getEventStatusType())) {

          _view.setDecisionDateItemValue(new Date());
        } else {
          _view.setDecisionDateItemValue(null);
        }

        break;

      }
    }
  }

}
