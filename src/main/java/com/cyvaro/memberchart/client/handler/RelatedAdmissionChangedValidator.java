/*
 * Finds a related admission in a list by its id and keeps it for the caller to read after
 * validate.
 */
package com.cyvaro.memberchart.client.handler;

import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;

import java.util.ArrayList;

public class RelatedAdmissionChangedValidator {
	private ArrayList<RelatedAdmissionEventLookupDTO> _relatedAdmissionList;
	private RelatedAdmissionEventLookupDTO _selectedRelatedAdmissionLookup;

	public RelatedAdmissionChangedValidator(ArrayList<RelatedAdmissionEventLookupDTO> relatedAdmissionList) {
		super();
		// The list is kept by reference, not copied; a null list makes validate throw
		// NullPointerException.
		this._relatedAdmissionList = relatedAdmissionList;
	}

	public RelatedAdmissionEventLookupDTO getSelectedRelatedAdmissionLookup() {
		// Null before any validate call, and after a call with no match.
		return _selectedRelatedAdmissionLookup;
	}

	public void validate(Integer relatedAdmissionId) {
		// The first match wins. With no match, the selection is null, because the field is
		// reset first.
		_selectedRelatedAdmissionLookup = null;
		for (RelatedAdmissionEventLookupDTO dto : _relatedAdmissionList) {
			if (dto.getId().equals(relatedAdmissionId)) {
				_selectedRelatedAdmissionLookup = dto;
				break;
			}
		}
	}

}
