package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class ExecuteServiceEventReminderResponse extends AbstractResponse implements
		Serializable {

	/**
	 * Public fields, so callers can set them directly as well as through the accessors.
	 */
	public MemberDTO member;
	public ServiceEventDTO service;

	/**
	 * @return the member
	 */
	public MemberDTO getMember() {
		return member;
	}

	/**
	 * @param member the member to set
	 */
	public void setMember(MemberDTO member) {
		this.member = member;
	}

	/**
	 * @return the serviceEvent
	 */
	public ServiceEventDTO getServiceEvent() {
		return service;
	}

	/**
	 * @param service the serviceEvent to set
	 */
	public void setServiceEvent(ServiceEventDTO service) {
		this.service = service;
	}

	@Override
	public String toString() {
		return "ExecuteServiceEventReminderResponse [member=" + member + ", service="
				+ service + "]";
	}


}
