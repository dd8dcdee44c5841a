/*
 * Carries the data for a programs screen: the program list, four UI layouts for detail, member
 * search, members grid and pick list, and five profile DTOs. It is the response type named by
 * ShowProgramsRequest. The programs list follows a copy-in, copy-out rule. Every other field is a
 * plain reference, stored and returned as given, and null until set.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSummaryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO;

import java.util.ArrayList;
import java.util.List;

public class ShowProgramsResponse extends AbstractResponse implements Model
{
    /**
     * Created once and refilled in place by setPrograms; no method here reassigns it.
     */
    private ArrayList<ProgramDTO> programs = new ArrayList<ProgramDTO>();
    private UiLayout programDetailLayout;
    private UiLayout memberSearchLayout;
    private UiLayout programMembersGridLayout;
    private UiLayout programPickListLayout;
    /**
     * Profiles are held by reference: the setter keeps the caller's object and the getter returns
     * that same object, so later changes to it show through here.
     */
    private ProgramProfileDTO programProfile;
    private ProgramMemberProfileDTO programMemberProfile;
    private ProgramMemberSummaryProfileDTO programMemberSummaryProfile;
    private ProgramMemberSearchProfileDTO programMemberSearchProfile;
    private ProgramMemberStatusProfileDTO programMemberStatusProfile;

    public ShowProgramsResponse()
    {
    }

    public UiLayout getProgramDetailLayout()
    {
        return programDetailLayout;
    }

    public void setProgramDetailLayout(UiLayout layout)
    {
        programDetailLayout = layout;
    }

    public ArrayList<ProgramDTO> getPrograms()
    {
        // Returns a new ArrayList with the same elements, so callers can sort or edit it without
        // affecting this response; the elements are shared.
        return new ArrayList<ProgramDTO>(programs);
    }

    public void setPrograms(List<ProgramDTO> programs)
    {
        // Clearing before adding replaces earlier contents; for example, setPrograms([p1, p2])
        // then setPrograms([p3]) leaves only p3, and null leaves the list empty.
        this.programs.clear();
        if (programs != null)
        {
            this.programs.addAll(programs);
        }
    }

    public ProgramProfileDTO getProgramProfile()
    {
        return programProfile;
    }

    public void setProgramProfile(ProgramProfileDTO profile)
    {
        this.programProfile = profile;
    }

    public UiLayout getProgramMembersGridLayout()
    {
        return programMembersGridLayout;
    }

    /**
     * The parameter name differs from the field; the value is read back by
     * getProgramMembersGridLayout.
     */
    public void setProgramMembersGridLayout(UiLayout programMembershipLayout)
    {
        this.programMembersGridLayout = programMembershipLayout;
    }

    public ProgramMemberProfileDTO getProgramMemberProfile()
    {
        return programMemberProfile;
    }

    public void setProgramMemberProfile(ProgramMemberProfileDTO programMemberProfile)
    {
        this.programMemberProfile = programMemberProfile;
    }

    public ProgramMemberSummaryProfileDTO getProgramMemberSummaryProfile()
    {
        return programMemberSummaryProfile;
    }

    public void setProgramMemberSummaryProfile(ProgramMemberSummaryProfileDTO programMemberSummaryProfile)
    {
        this.programMemberSummaryProfile = programMemberSummaryProfile;
    }

    public ProgramMemberSearchProfileDTO getProgramMemberSearchProfile()
    {
        return programMemberSearchProfile;
    }

    public void setProgramMemberSearchProfile(ProgramMemberSearchProfileDTO programMemberSearchProfile)
    {
        this.programMemberSearchProfile = programMemberSearchProfile;
    }

    public UiLayout getMemberSearchLayout()
    {
        return memberSearchLayout;
    }

    public void setMemberSearchLayout(UiLayout memberSearchLayout)
    {
        this.memberSearchLayout = memberSearchLayout;
    }

    public ProgramMemberStatusProfileDTO getProgramMemberStatusProfile()
    {
        return programMemberStatusProfile;
    }

    public void setProgramMemberStatusProfile(ProgramMemberStatusProfileDTO programMemberStatusProfile)
    {
        this.programMemberStatusProfile = programMemberStatusProfile;
    }

    public UiLayout getProgramPickListLayout()
    {
        return programPickListLayout;
    }

    public void setProgramPickListLayout(UiLayout programPickListLayout)
    {
        this.programPickListLayout = programPickListLayout;
    }

}
