/*
 * Returns the server's count of open admission events for a member; it is marked with
 * java.io.Serializable rather than GWT's IsSerializable.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Server response for GetCountOfOpenAdmissionEventsForMemberRequest 
 * 
 *
 */

public class GetCountOfOpenAdmissionEventsForMemberResponse extends AbstractResponse implements Serializable {
	
	/**
	 * An Integer rather than an int, so it stays null until set, and a caller that unboxes it to
	 * int before then gets a NullPointerException.
	 */
	private Integer _numberOfOpenAdmissionEventsForMember;

	/**
	 * @return the _numberOfOpenAdmissionEventsForMember
	 */
	public Integer getNumberOfOpenAdmissionEventsForMember() {
		return _numberOfOpenAdmissionEventsForMember;
	}

	/**
	 * @param numberOfOpenAdmissionEventsForMember the _numberOfOpenAdmissionEventsForMember to set
	 */
	public void setNumberOfOpenAdmissionEventsForMember(Integer numberOfOpenAdmissionEventsForMember) {
		this._numberOfOpenAdmissionEventsForMember = numberOfOpenAdmissionEventsForMember;
	}
 
	@Override
	public String toString() {
		return "GetCountOfOpenAdmissionEventsForMemberResponse ["
                    + "_numberOfOpenAdmissionEventsForMember="
                    + _numberOfOpenAdmissionEventsForMember + "]";
	}

}
