package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;

/**
 *
 * Request object for updated assessments on notes.
 *
 */
public class UpdateNoteAssessmentsRequest extends AbstractRequest<UpdateNoteAssessmentsResponse> implements
		IsSerializable {

	/**
	 * Fixed serial version, so serialized forms stay compatible across builds until a field change
	 * needs a new value.
	 */
	private static final long serialVersionUID = 9114792403506475056L;

	/** The member id. */
	private String memberId;

	/** The note seq. */
	private Integer noteSeq;

	/** Assessment creation date */
	private String assessmentDate;

	/** Assessment id */
	private Integer assessmentId;

	/** Assessment type value. */
	private String assessmentContentTypeValue;

	/** Assessment linked value. */
	private boolean linked;

	/** Assessment name */
	private String name;
	
	/**
	 * Package-private, unlike the other fields, so classes in this package can read it directly
	 * without the getter.
	 */
	MapBasedDTO changedRecord;
	
	

	/**
	 * 
	 * @return the assessmentDate
	 */
	public String getAssessmentDate() {
		return assessmentDate;
	}

	/**
	 * 
	 * @param assessmentDate the assessmentDate to set
	 */
	public void setAssessmentDate(String assessmentDate) {
		this.assessmentDate = assessmentDate;
	}

	/**
	 * @return the changedRecord
	 */
	public MapBasedDTO getChangedRecord() {
		return changedRecord;
	}

	/**
	 * @param changedRecord the changedRecord to set
	 */
	public void setChangedRecord(MapBasedDTO changedRecord) {
		this.changedRecord = changedRecord;
	}

	/**
	 * Gets the member id.
	 *
	 * @return the member id
	 */
	public String getMemberId() {
		return memberId;
	}

	/**
	 * Sets the member id.
	 *
	 * @param memberId
	 *            the new member id
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * Gets the note seq.
	 *
	 * @return the note seq
	 */
	public Integer getNoteSeq() {
		return noteSeq;
	}

	/**
	 * Sets the note seq.
	 *
	 * @param noteSeq
	 *            the new note seq
	 */
	public void setNoteSeq(Integer noteSeq) {
		this.noteSeq = noteSeq;
	}

	/**
	 * Gets the assessmentId.
	 *
	 * @return the assessmentId
	 */
	public Integer getAssessmentId() {
		return assessmentId;
	}

	/**
	 * Sets the assessmentId.
	 *
	 * @param assessmentId
	 *            the new assessment id
	 */
	public void setAssessmentId(Integer assessmentId) {
		this.assessmentId = assessmentId;
	}

	/**
	 * Checks if is linked.
	 *
	 * @return the linked
	 */
	public boolean isLinked() {
		return linked;
	}

	/**
	 * Sets the linked.
	 *
	 * @param linked
	 *            the new linked
	 */
	public void setLinked(boolean linked) {
		this.linked = linked;
	}

	/**
	 * Gets the assessment name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Getter and setter use the name assessmentContentType while the field is
	 * assessmentContentTypeValue, so bean-style access sees the property as assessmentContentType.
	 */
	public String getAssessmentContentType() {
		return assessmentContentTypeValue;
	}

	/**
	 * Sets the assessment content type.
	 *
	 * @param assessmentContentTypeValue
	 *            the new assessment content type
	 */
	public void setAssessmentContentType(String assessmentContentTypeValue) {
		this.assessmentContentTypeValue = assessmentContentTypeValue;
	}

	/**
	 * Set name.
	 *
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// changedRecord is not included here, so log output never shows the changed record's
		// contents.
		return "UpdateNoteAssessmentsRequest [memberId=" + memberId +
				", noteSeq=" + noteSeq +
				", assessmentDate=" + assessmentDate +
				", assessmentId=" + assessmentId +
				", assessmentContentType=" + assessmentContentTypeValue + 
				", linked=" + linked + 
				", name=" + name +
				"]";
	}

}
