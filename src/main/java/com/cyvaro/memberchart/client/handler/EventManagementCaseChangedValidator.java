/*
 * Finds, for a case id and an event manager id, the matching entries in the case and manager lists
 * given to the constructor, plus the manager entry for that case's case manager. The getters
 * expose these results after validate runs.
 */
package com.cyvaro.memberchart.client.handler;

import com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;

import java.util.ArrayList;

public class EventManagementCaseChangedValidator {
	private ArrayList<CaseLookupDTO> _caseList;
	private ArrayList<EventManagerLookupDTO> _eventManagerList;
	private CaseLookupDTO _selectedCaseLookup;
	private EventManagerLookupDTO _selectedEventManager;
	private EventManagerLookupDTO _selectedCaseEventManager;

	public EventManagementCaseChangedValidator(ArrayList<CaseLookupDTO> caseList, ArrayList<EventManagerLookupDTO> eventManagerList) {
		_caseList = caseList;
		_eventManagerList = eventManagerList;
	}

	public CaseLookupDTO getSelectedCaseLookup() {
		return _selectedCaseLookup;
	}

	public EventManagerLookupDTO getSelectedEventManager() {
		return _selectedEventManager;
	}

	public EventManagerLookupDTO getSelectedCaseEventManager() {
		return _selectedCaseEventManager;
	}

	/**
	 * Results live in fields and are never reset, so a later call that matches nothing keeps the
	 * earlier entries; a null manager id returns with no change.
	 */
	public void validate(Integer caseId, Integer eventManagerId) {
		if (eventManagerId == null) {
			return;
		}

		for (CaseLookupDTO dto : _caseList) {
			if (((Integer) dto.getId()).equals(caseId)) {
				_selectedCaseLookup = dto;
				break;
			}
		}

		// Unlike the case search, which stops at the first id match, this loop runs to the end, so
		// with duplicate ids the last match wins.
		for (EventManagerLookupDTO dto : _eventManagerList) {
			if (((Integer) dto.getId()).equals(eventManagerId)) {
				_selectedEventManager = dto;
			}
			
			if (_selectedCaseLookup != null && ((Integer) dto.getId()).equals(_selectedCaseLookup.getCaseManager())) {
				_selectedCaseEventManager = dto;
			}
		}

	}
}
