/*
 * Copies the prenatal details of the event picked in a select item into the birth event form, or
 * blanks them when no record is picked. The picked sequence number is stored on the presenter's
 * model. The fields tied to the prenatal event are locked when the sequence is positive and
 * unlocked otherwise, so the user can type them only when no real prenatal event is linked.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class BirthEventRelatedPrenatalEventChangedHandler implements ChangedHandler{

	private BirthEventPresenter _presenter;
	private BirthEventView _view;

	public BirthEventRelatedPrenatalEventChangedHandler(BirthEventView view, BirthEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}
	
	@Override
	public void onChanged(ChangedEvent event) {
		// get the Selection Item
		SelectItem relatedEventItem = (SelectItem) event.getItem();
		// getSelectedRecord gives null when no record is selected, and that case takes the
		// clearing branch below.
		ListGridRecord selectedEvent = relatedEventItem.getSelectedRecord();

		if (selectedEvent != null) {
			Integer selectedPrenatalEventSeq = selectedEvent.getAttributeAsInt("eventQueueEventSeq");
			
			_presenter.getModel().setRelatedPrenatalEvent(selectedEvent.getAttributeAsInt("eventQueueEventSeq"));
			_view.setBirthCountTextItemValue(selectedEvent.getAttributeAsString("birthCount"));
			_view.setGestationAgeTextItemValue(selectedEvent.getAttributeAsString("gestationAge"));
			
			// OB provider, prenatal care, EDC date and last menstrual date are written only when
			// the record carries a value, so an earlier value survives a record without one. Birth
			// count, gestation age and first visit date are always replaced, even with null.
			if(selectedEvent.getAttributeAsString("OBProvider") != null ){
				_view.setObProviderItemValue(selectedEvent.getAttributeAsString("OBProvider"));
			}

			if(selectedEvent.getAttributeAsString("prenatalCare") != null ){
				_view.setPrenatalCareItemValue(selectedEvent.getAttributeAsString("prenatalCare"));
			}

			if(selectedEvent.getAttributeAsDate("edcDate") != null ){
				_view.setEDCDateItemValue(selectedEvent.getAttributeAsDate("edcDate"));
			}
			_view.setFirstPrenatalVisitDateItemValue(selectedEvent.getAttributeAsDate("firstPrenatalVisitDate"));
			// In both branches the birth date is revalidated right after the first prenatal visit
			// date is set and before the last menstrual date is set.
			_view.validateBirthDate();
			
			if(selectedEvent.getAttributeAsDate("lastMenstrualDate") != null ){
				_view.setLastMenstrualDateItemValue(selectedEvent.getAttributeAsDate("lastMenstrualDate"));
			}
			
			// A null or zero sequence unlocks the fields and any value of 1 or more locks them.
			// For example, sequence 0 leaves them editable and sequence 17 locks them.
			if ((selectedPrenatalEventSeq != null) && (selectedPrenatalEventSeq.intValue() > 0)) {
				_view.lockRelatedPrenatalEventAssignedFields();
			} else {
				_view.unlockRelatedPrenatalEventAssignedFields();
			}
			
		} else {
			// With no record picked, every copied field is blanked, including the optional ones,
			// and the fields are unlocked.
			_view.setBirthCountTextItemValue(null);
			_view.setGestationAgeTextItemValue(null);
			_view.setObProviderItemValue(null);
			_view.setPrenatalCareItemValue(null);
			_view.setEDCDateItemValue(null);
			_view.setFirstPrenatalVisitDateItemValue(null);
			_view.validateBirthDate();
			_view.setLastMenstrualDateItemValue(null);
			_view.unlockRelatedPrenatalEventAssignedFields();
		}
	}
}
