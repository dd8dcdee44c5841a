/*
 * Reacts to a change of the related-admission selection on the birth event form. It finds the
 * matching admission in the presenter's list and pushes that admission's dates into the view. The
 * selection arrives as a string id, so each admission's integer id is turned into text before the
 * comparison.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;

public class BirthEventRelatedAdmissionChangedHandler implements ChangedHandler{

	private BirthEventPresenter _presenter;
	private BirthEventView _view;

	public BirthEventRelatedAdmissionChangedHandler(BirthEventView view, BirthEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onChanged(ChangedEvent event) {
		// get the selected admission id
		String newVal = (String) event.getValue();

		ArrayList<RelatedAdmissionEventLookupDTO> relatedAdmissionList = _presenter.getMemberAdmissionEventsList();
		
		for(RelatedAdmissionEventLookupDTO relatedAdmission : relatedAdmissionList){
			// The loop does not stop at a match, so every entry with an equal id is applied and
			// the last one wins. When nothing matches, including a null selection, the dates stay
			// as they were.
			if(((Integer) relatedAdmission.getId()).toString().equals(newVal)){
				_view.setRelatedAdmissionDates(relatedAdmission);
			}
		}
	}

}
