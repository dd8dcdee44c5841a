/*
 * Reacts to a change of the QA event status field. It clears the status reason, and for a non-null
 * status it replaces the reason choices with those the profile lists for that status. It also
 * disables the closed-date field and re-enables it, set to today, only when the profile's status
 * list marks the new status as closed.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.memberchart.client.mvp.QAEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Iterator;

public class QAEventStatusChangedHandler implements ChangedHandler {

	private final QAEventView _view;
	private QAEventPresenterImpl _presenter;

	public QAEventStatusChangedHandler(QAEventView view, QAEventPresenterImpl presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onChanged(ChangedEvent event) {
		final String statusValue = (String) event.getValue();

		// Cleared even when the new status is null, so a reason picked for the old status never
		// survives the change.
		_view.getStatusReasonItem().clearValue();

		if (statusValue != null) {
			// The data source builds its options on demand from the captured statusValue, so the
			// list always matches the status chosen here.
			_view.getStatusReasonItem().setOptionDataSource(new OptionsDataSource() {

				@SuppressWarnings("unchecked")
				@Override
				protected ArrayList<ListGridRecord> getOptions() {
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
					// Each matching reason becomes one option holding its id as text, its
					// description and its active code.
					for (@SuppressWarnings("rawtypes")
					Iterator iterator = EventHelper.getMatchingStatusReasonArrayList(statusValue,
							_presenter.getProfile().getEventStatusReasonList(),
							true).iterator(); iterator.hasNext();) {
						LookupBaseDTO eventStatusReason = (LookupBaseDTO) iterator.next();
						options.add(buildOption(eventStatusReason.getId().toString(), eventStatusReason
								.getDescription(), eventStatusReason.getActiveCode()));
					}

					return options;
				}
			});

			ArrayList<EventStatusLookupDTO> statusList = _presenter.getProfile().getEventStatusList();
			// Disabling first means a switch from a closed status to an open one leaves the closed
			// date disabled.
			_view.disableStatusDateClosedItem();
			if (ValueHelper.eventStatusIndicatesClosed(event.getValue().toString(), statusList)) {
				_view.enableStatusDateClosedItem();
				_view.setStatusDateClosedItemDateToToday();
			}
		}
	}
}
