/*
 * Reacts to a change of the prenatal information status. It enables and empties the status reason
 * field, then gives that field an option data source whose entries are the profile's event status
 * reasons that match the newly chosen status.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This Handler is fired when the prenatal information status changes.
 */
public class PrenatalInformationStatusChangedHandler implements ChangedHandler {

    private final PrenatalEventView _view;
    
    private PrenatalEventPresenterImpl _presenter;

    public PrenatalInformationStatusChangedHandler(final PrenatalEventView argView, final PrenatalEventPresenterImpl argPresenter) {
        this._view = argView;
        this._presenter = argPresenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {
        // Need a local version of the value in order to pass into 'OptionsDataSource'.
        final String statusValue = (String)event.getValue();

        // Perform the following when the Event Status changes.
        
        this._view.setPrenatalInformationStatusReasonDisabled(false);
        // The reason is cleared before the new data source is set, so a reason chosen under the
        // previous status does not stay selected once the options change.
        this._view.clearPrenatalInformationStatusReason();
        
        // Set the data source for the status reason.
        this._view.getPrenatalInformationStatusReasonItem().setOptionDataSource(new OptionsDataSource() {
            @Override
            protected ArrayList<ListGridRecord> getOptions() {
                ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                // The list is rebuilt each time getOptions is called. It reads the profile's
                // reason list at that moment and filters it by the captured status through the
                // helper, with the helper's last flag set to true.
                for (Iterator iterator = EventHelper.getMatchingStatusReasonArrayList(
                        statusValue, PrenatalInformationStatusChangedHandler.this._presenter.getProfile()
                                .getEventStatusReasonList(), true).iterator(); iterator.hasNext();) {
                    final LookupBaseDTO eventStatusReason = (LookupBaseDTO) iterator.next();
                    // Each option uses the reason's id as a string key, its description as the
                    // label, and its active code; a reason with a null id would throw a
                    // NullPointerException at the toString call.
                    options.add(buildOption(eventStatusReason.getId().toString(), eventStatusReason
                                    .getDescription(), eventStatusReason.getActiveCode()));
                }
                return options;
            }
        });
    }
}
