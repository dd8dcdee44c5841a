/*
 * Reacts to an edit of the authorized admission date field. When the cached event configuration
 * allows review without an actual admission date and the review detail grid holds exactly one
 * record, a change from the model's stored date to a different day opens a confirmation window.
 * That window is built from the view, the presenter and both dates. Whatever that check decides,
 * the handler then re-enables each of the four diagnosis use checkboxes whose matching diagnosis
 * LOS item holds a value. It reads the shared configuration from the cache manager and the
 * previous date from the presenter's model, and writes only to the view and the new window.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowPresenter;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowPresenterImpl;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowViewImpl;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

/**
 * The Class AdmissionEventAuthorizedAdmissionDateChangedHandler.
 */
public class AdmissionEventAuthorizedAdmissionDateChangedHandler implements ChangedHandler {
    /** The _view. */
    private AdmissionEventView _view;
    
    /** The _presenter. */
    private AdmissionEventPresenter _presenter;    
    /**
     * Instantiates a new admission event authorized admission date changed handler.
     *
     * @param view the view
     * @param presenter the presenter
     */
    public AdmissionEventAuthorizedAdmissionDateChangedHandler(AdmissionEventView view, AdmissionEventPresenter presenter) {
        // Both references are kept for the life of the handler: the view supplies the grid, the
        // dates and the checkboxes, and the presenter supplies the model and the event bus.
        _view = view;
        _presenter = presenter;
    }
    
    /* (non-Javadoc)
     * @see com.smartgwt.client.widgets.form.fields.events.ChangedHandler#onChanged(com.smartgwt.client.widgets.form.fields.events.ChangedEvent)
     */
    public void onChanged(ChangedEvent event) {        
        // The settings object is looked up under the key "configSettings" and cast, and its event
        // configuration is dereferenced at once, so the entry must already be in the cache when a
        // change fires.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        // Both conditions must hold: the setting is on and the grid has exactly one review record.
        // With zero or two records no confirmation is shown.
        if (configSettings.getEventConfiguration().getAdmissionAllowReviewNoActualAdmissionDate() &&
                _view.getReviewDetailGrid().getRecords().length == 1){
            // The previous date comes from the model's stored MMddyyyy string, not from the field,
            // so it still holds the value loaded before this edit.
            Date previousActualAdmissionDate = CalendarUtil.getDateFromMMddyyyyDateString(_presenter.getModel().getAuthorizedAdmissionDateAsString());
            Date newActualAdmissionDate = _view.getAuthorizedAdmissionDate();
            // Taking the absolute value means a move in either direction triggers the window; for
            // example, a dayDiff of -2 becomes 2 and opens it, while a result of 0 shows nothing.
            if (Math.abs(CalendarUtil.dayDiff(previousActualAdmissionDate, newActualAdmissionDate)) > 0) {                     
              showAdmissionDateConfirmationView(newActualAdmissionDate, previousActualAdmissionDate);
            }
        }
        // This runs on every change, even when no window opens, so the checkboxes follow the LOS
        // items whatever the configuration says.
        enableTargetLosUseCheckboxes();
    }  
    
    /**
     * Show admission date confirmation view.
     *
     * @param newActualAdmissionDate the new actual admission date
     * @param previousActualAdmissionDate the previous actual admission date
     */
    private void showAdmissionDateConfirmationView(Date newActualAdmissionDate, Date previousActualAdmissionDate){    	
        // A new presenter and view pair is built on each qualifying change. The window presenter
        // shares the admission presenter's event bus, and the window view gets the admission view,
        // the admission presenter and both dates.
        ModifyAdmissionDateConfirmationWindowPresenter presenter = new ModifyAdmissionDateConfirmationWindowPresenterImpl(_presenter.getEventBus(), 
        		new ModifyAdmissionDateConfirmationWindowViewImpl(_view, _presenter, newActualAdmissionDate, previousActualAdmissionDate));
        
        presenter.show();
        
    }
    
    /**
     * Enable target los use checkboxes.
     */
    private void enableTargetLosUseCheckboxes() {
		  // Each of the four pairs is checked separately. An LOS item with a non-null value
		  // enables its own use checkbox, while a null value leaves that checkbox as it was rather
		  // than disabling it.
		  if(_view.getDiagnosisCode1LOS().getValue() != null && _view.getDiagnosisCode1LOS().getValue().toString() != null){
			  _view.getAdmDiagnosis1UseCheckbox().setDisabled(false);
		  }
		  if(_view.getDiagnosisCode2LOS().getValue() != null && _view.getDiagnosisCode2LOS().getValue().toString() != null){
			  _view.getAdmDiagnosis2UseCheckbox().setDisabled(false);
		  }
		  if(_view.getDiagnosisCode3LOS().getValue() != null && _view.getDiagnosisCode3LOS().getValue().toString() != null){
			  _view.getAdmDiagnosis3UseCheckbox().setDisabled(false);
		  }
		  if(_view.getDiagnosisCode4LOS().getValue() != null && _view.getDiagnosisCode4LOS().getValue().toString() != null){
				  _view.getAdmDiagnosis4UseCheckbox().setDisabled(false);
		  }
	  }
}
