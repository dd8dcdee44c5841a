package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsProfileDTO;

/**
 * GetMemberSavingsProfile acton response object used to transport the DTO
 * 
 * 
 */
public final class GetMemberSavingsProfileResponse extends AbstractResponse implements IsSerializable {

    /**
     * Data Transfer object to hold Member Savings Profile Information
     */
    private MemberSavingsProfileDTO memberSavingsProfileDTO;

    /**
     * Data Transfer object to hold Saving details.
     */
    private MemberSavingsPersistDTO memberSavingsDetailDTO;

    /**
     * Determines whether or not the response is for master entry of the case savings. If not, then it's for
     * supplemental entry.
     */
    private boolean isForMasterEntry = true;

    /**
     * Returns the MemberSavingsProfileDTO
     * 
     * @return MemberSavingsProfileDTO
     */
    public MemberSavingsProfileDTO getMemberSavingsProfileDTO() {
        return this.memberSavingsProfileDTO;
    }

    /**
     * Sets the MemberSavingsProfileDTO
     * 
     * @param MemberSavingsProfileDTO
     *            the MemberSavingsProfileDTO to set
     */
    public void setMemberSavingsProfileDTO(MemberSavingsProfileDTO MemberSavingsProfileDTO) {
        // The parameter is named like the DTO type, but it is an ordinary local parameter that
        // shadows nothing in this class.
        this.memberSavingsProfileDTO = MemberSavingsProfileDTO;
    }

    /**
     * Returns the memberSavingsDetailDTO
     * 
     * @return memberSavingsDetailDTO
     */
    public MemberSavingsPersistDTO getMemberSavingsDetailDTO() {
        return this.memberSavingsDetailDTO;
    }

    /**
     * Sets the memberSavingsDetailDTO
     * 
     * @param memberSavingsDetailDTO
     *            the memberSavingsDetailDTO to set
     */
    public void setMemberSavingsDetailDTO(MemberSavingsPersistDTO memberSavingsDetailDTO) {
        this.memberSavingsDetailDTO = memberSavingsDetailDTO;
    }

    /**
     * Returns the isForMasterEntry
     * 
     * @return the isForMasterEntry
     */
    public boolean isForMasterEntry() {
        // The default is true, so a response whose sender never set this flag reads as a master
        // entry even when only the detail DTO was filled in.
        return this.isForMasterEntry;
    }

    /**
     *  Sets the isForMasterEntry
     * 
     * @param isForMasterEntry the isForMasterEntry to set
     */
    public void setForMasterEntry(boolean isForMasterEntry) {
        this.isForMasterEntry = isForMasterEntry;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Calls toString on both DTOs, and either one may be null, depending on which request type
        // produced this response.
        return "GetMemberSavingsProfileResponse [memberSavingsProfileDTO=" + this.memberSavingsProfileDTO + ", memberSavingsDetailDTO=" + this.memberSavingsDetailDTO 
                + ", isForMasterEntry=" + this.isForMasterEntry + "]";
    }
}
