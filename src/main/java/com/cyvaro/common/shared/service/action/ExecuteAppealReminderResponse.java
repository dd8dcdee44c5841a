/*
 * Holds the results of an appeal reminder: the member, the appeal, and separate slots for an
 * admission event, a referral event, a service event and a general EventDTO. Every field is public
 * and starts null. Nothing in this class links which event slot is filled to the request's
 * eventType, so readers must check each slot for null rather than assume one is set.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class ExecuteAppealReminderResponse extends AbstractResponse implements Serializable {
    public MemberDTO _memberDTO;
    public AppealDTO _appealDTO;
    public AdmissionEventDTO _admissionEventDTO;
    public ReferralEventDTO _referralEventDTO;
    public ServiceEventDTO _serviceEventDTO;
    /**
     * A general event slot kept apart from the three typed event slots above; setting one slot
     * does not fill the others.
     */
    public EventDTO _eventDTO;

    public MemberDTO getMemberDTO() {
        return _memberDTO;
    }

    public void setMemberDTO(MemberDTO memberDTO) {
        _memberDTO = memberDTO;
    }

    public AdmissionEventDTO getAdmissionEventDTO() {
        return _admissionEventDTO;
    }

    public void setAdmissionEventDTO(AdmissionEventDTO admissionEventDTO) {
        _admissionEventDTO = admissionEventDTO;
    }

    public AppealDTO getAppealDTO() {
        return _appealDTO;
    }

    public void setAppealDTO(AppealDTO appealDTO) {
        _appealDTO = appealDTO;
    }

    public EventDTO getEventDTO() {
        return _eventDTO;
    }

    public void setEventDTO(EventDTO eventDTO) {
        _eventDTO = eventDTO;
    }

    public ReferralEventDTO getReferralEventDTO() {
        return _referralEventDTO;
    }

    public void setReferralEventDTO(ReferralEventDTO referralEventDTO) {
        _referralEventDTO = referralEventDTO;
    }
    
    public ServiceEventDTO getServiceEventDTO(){
        return _serviceEventDTO;
    }
    
    public void setServiceEventDTO(ServiceEventDTO serviceEventDTO){
        _serviceEventDTO = serviceEventDTO;
    }

    @Override
    public String toString() {
        // Prints all six fields, though not in the order they are declared.
        return "ExecuteAppealReminderResponse [_memberDTO=" + _memberDTO + ", _admissionEventDTO=" + _admissionEventDTO + ", _appealDTO=" + _appealDTO + ", _eventDTO=" + _eventDTO + ", _referralEventDTO=" +
               _referralEventDTO + ", _serviceEventDTO=" + _serviceEventDTO + "]";
    }
    
}
