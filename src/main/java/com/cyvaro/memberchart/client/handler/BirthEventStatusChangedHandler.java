/*
 * When the birth event status changes, resets the status reason field and gives it a new option
 * source. That source offers only the reasons EventHelper matches to the new status, picked from
 * the presenter's full status reason list.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

public class BirthEventStatusChangedHandler implements ChangedHandler {
  private final BirthEventView _view;
  private BirthEventPresenter _presenter;

  public BirthEventStatusChangedHandler(BirthEventView view, BirthEventPresenter presenter) {
    _view = view;
    _presenter = presenter;
  }

  @Override
  public void onChanged(ChangedEvent event) {
    // This is final so the anonymous data source can capture it. Filtering uses this captured
    // status whenever the data source calls getOptions, not at the moment of the change.
    final String statusValue = (String) event.getValue();

    // The reason item is enabled and cleared first so that a reason chosen under the old status is
    // not kept.
    _view.enableAuthorizationStatusReasonItem();
    _view.clearAuthorizationStatusReasonItem();
    _view.getStatusReason().setOptionDataSource(new OptionsDataSource() {

		@Override
		protected ArrayList<ListGridRecord> getOptions() {
			ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
			ArrayList<LookupBaseDTO> statusReasonList = EventHelper.getMatchingStatusReasonArrayList(statusValue, _presenter.getStatusReasonList(), true);
			for(LookupBaseDTO eventStatusReason : statusReasonList){
				// Each option gets the lookup id as a string, together with the reason's
				// description and active code.
				options.add(buildOption(eventStatusReason.getId().toString(), eventStatusReason.getDescription(), eventStatusReason.getActiveCode()));
			}
			return options;
		}
    	
    });
  }
}
