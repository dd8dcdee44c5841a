/*
 * Updates the status reason field and the decision date when the service information status
 * changes. The reason field is enabled and cleared, then given a data source that builds its
 * options from the profile's status reasons matching the new status. The profile's status list is
 * then searched for the new status to decide whether to set or clear the decision date.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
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

public class ServiceInformationStatusChangedHandler implements ChangedHandler {

    private final ServiceEventView _view;
    private ServiceEventPresenterImpl _presenter;
    

    public ServiceInformationStatusChangedHandler(final ServiceEventView view, final ServiceEventPresenterImpl presenter) {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {

        _view.setServiceInformationStatusReasonDisabled(false);
        _view.clearServiceInformationStatusReasonValue();
        
        // Held in a final local so the anonymous data source can still read it when its options
        // are requested later.
        final String newEventStatus = (String)event.getValue();
        
        _view.getServiceInformationStatusReason().setOptionDataSource(new OptionsDataSource() {
            
            @Override
            protected ArrayList<ListGridRecord> getOptions(){
                
                ArrayList<ListGridRecord> recordList = new ArrayList<ListGridRecord>();
                Iterator validStatusReasons = 
                		EventHelper.getMatchingStatusReasonArrayList(newEventStatus, 
                				_presenter.getProfile().getEventStatusReasonList(), true).iterator();
                
                while (validStatusReasons.hasNext()) {
                    LookupBaseDTO temp = (LookupBaseDTO) validStatusReasons.next();
                    recordList.add(buildOption(temp.getId().toString(), temp.getDescription(), temp.getActiveCode()));
                }
                
                return recordList;
            } 
        });
       
        for(EventStatusLookupDTO temp : _presenter.getProfile().getEventStatusList()){
           if (((EventStatusLookupIdDTO)temp.getId()).getEventStatus().equals(newEventStatus)){
                
               // A status type of Constants.STRING_A or D sets the decision date to the current
               // time; any other type clears it.
               if (Constants.STRING_A.equals(temp.getEventStatusType()) || "D".equals(temp.getEventStatusType())) {
                   _view.setDecisionDateItemValue(new Date());
               }
               else{
                   _view.setDecisionDateItemValue(null);
               }
               
               // The search stops at the first matching status; if none matches, the decision date
               // keeps its previous value.
               return;
            }

        }
    }
   
    
}
