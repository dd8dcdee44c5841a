/*
 * Response holding the single record produced by a note-assessment update, with status inherited
 * from AbstractResponse; it is java.io-serializable and also typed as a Model.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;

import java.io.Serializable;

/**
 *
 * Response object for updated note assessments.
 *
 */
public class UpdateNoteAssessmentsResponse extends AbstractResponse implements Serializable, Model {

	private static final long serialVersionUID = 5740713482379104617L;
	/**
	 * Null until setUpdateRecord runs, and toString then prints updateRecord=null.
	 */
	private MapBasedDTO updateRecord;

	/**
	 * @return the updateRecord
	 */
	public MapBasedDTO getUpdateRecord() {
		return updateRecord;
	}

	/**
	 * @param updateRecord
	 *            the updateRecord to set
	 */
	public void setUpdateRecord(MapBasedDTO updateRecord) {
		this.updateRecord = updateRecord;
	}

	@Override
	public String toString() {
		return "UpdateNoteAssessmentsResponse [updateRecord=" + updateRecord + "]";
	}

}
