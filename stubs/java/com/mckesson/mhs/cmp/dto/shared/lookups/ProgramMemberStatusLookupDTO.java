/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO;
import java.util.List;

/**
 * A status that a member can have in a program, with its reasons.
 */
public class ProgramMemberStatusLookupDTO extends LookupBaseDTO<String> {

    private boolean waitlistStatus;

    private List<LookupDTO> statusReasonList;

    public boolean isWaitlistStatus() {
        return waitlistStatus;
    }

    public void setWaitlistStatus(boolean waitlistStatus) {
        this.waitlistStatus = waitlistStatus;
    }

    public List<LookupDTO> getStatusReasonList() {
        return statusReasonList;
    }

    public void setStatusReasonList(List<LookupDTO> statusReasonList) {
        this.statusReasonList = statusReasonList;
    }
}
