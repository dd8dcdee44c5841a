/*
 * Responds to a change of the event status on the admission event form. It enables and clears the
 * authorization status reason item and gives it a new option data source, whose options are the
 * profile's status reasons matching the new status. It then finds the new status in the profile's
 * status list and sets or clears the decision date according to that entry's status type.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Handles post processing after Status is changed on Event Form.
 * 
 * 
 */
public class AdmissionEventStatusChangedHandler implements ChangedHandler {

    private final AdmissionEventView _view;
    private final AdmissionEventPresenterImpl _presenter;

    /**
     * Constructor.
     * 
     * @param view
     */
    public AdmissionEventStatusChangedHandler(AdmissionEventView view,
                                              AdmissionEventPresenterImpl presenter) {
        _view = view;
        _presenter = presenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onChanged(ChangedEvent event) {

		// The reason item is enabled and emptied first, since a reason picked under the old status
		// may not apply to the new one.
		_view.getAuthorizationStatusReasonItem().setDisabled(false);
		// Clear authorization status reason item.
        _view.getAuthorizationStatusReasonItem().clearValue();
        // Held final so the anonymous data source below can read it when it builds its options.
        final String newEventStatus = (String)event.getValue();

        // Generate ArrayList of new status reason values.
        _view.getAuthorizationStatusReasonItem().setOptionDataSource(new OptionsDataSource() {

            @Override
            protected ArrayList<ListGridRecord> getOptions() {

                ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                // Options are built only when getOptions runs, from the status captured above and
                // the profile's reason list; each matching lookup becomes one option made of its
                // id as a string, its description and its active code.
                for (Iterator iterator = EventHelper
                        .getMatchingStatusReasonArrayList(newEventStatus, _presenter
                                .getProfile().getEventStatusReasonList(), true).iterator(); iterator.hasNext();) {
                    LookupBaseDTO eventStatusReason = (LookupBaseDTO)iterator.next();

                    options.add(buildOption(eventStatusReason.getId().toString(),
                            eventStatusReason.getDescription(), eventStatusReason.getActiveCode()));
                }
                return options;
            }
        });

        // Set decision date if needed.
        for (EventStatusLookupDTO dto : _presenter.getProfile().getEventStatusList()) {

            // Only the first entry whose status code equals the new status is used; when none
            // matches, the decision date keeps its current value.
            if (((EventStatusLookupIdDTO)dto.getId()).getEventStatus().equals(newEventStatus)) {

                // A status type equal to Constants.STRING_A or "D" stamps the current date and
                // time as the decision date; any other type clears it.
                if (Constants.STRING_A.equals(dto.getEventStatusType())
                        || "D".equals(dto.getEventStatusType())) {

                    _view.getDecisionDateItem().setValue(new Date());
                } else {

                    // A typed null local picks the Date overload of setValue, which a bare null
                    // literal cannot do among that method's several overloads.
                    Date nullDate = null;
                    _view.getDecisionDateItem().setValue(nullDate);
                }
                break;
            }
        }
    }
}
