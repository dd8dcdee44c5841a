/*
 * Holds what a client needs to show one member's programs: a member id, six UI layouts, the
 * program list, the member's program rows and three profile DTOs. The two list fields follow a
 * copy-in, copy-out rule. Setters clear and refill the list this object owns, and getters return a
 * fresh copy, so changing a passed-in or returned list does not change this response.
 * getActivePrograms filters the same programs list, so its result follows whatever setPrograms
 * last stored. The other fields are plain references, stored and returned as given.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSummaryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO;

import java.util.ArrayList;
import java.util.List;

public class ShowMemberProgramsResponse extends AbstractResponse implements Model
{
    private String memberId;

    private UiLayout detailLayout;
    private UiLayout addEditDetailsLayout;
    private UiLayout memberProgramsGridLayout;

    private UiLayout transferProgramMemberLayout;
    private UiLayout programSearchLayout;
    private UiLayout programsGridLayout;

    /**
     * Starts as an empty list and no method here reassigns it, so its contents change only through
     * setPrograms.
     */
    private List<ProgramDTO> programs = new ArrayList<ProgramDTO>();

    private ProgramProfileDTO programProfile;
    private ProgramMemberStatusProfileDTO programMemberStatusProfile;

    private ProgramMemberSummaryProfileDTO programMemberSummaryProfile;
    /**
     * Same ownership rule as programs: filled only by setMemberPrograms and read only as a copy.
     */
    private List<MapBasedDTO> memberPrograms = new ArrayList<MapBasedDTO>();


    public ShowMemberProgramsResponse()
    {
    }

    public UiLayout getDetailLayout()
    {
        return detailLayout;
    }

    public void setDetailLayout(UiLayout detailLayout)
    {
        this.detailLayout = detailLayout;
    }

    public UiLayout getAddEditDetailsLayout()
    {
        return addEditDetailsLayout;
    }

    public void setAddEditDetailsLayout(UiLayout addEditDetailsLayout)
    {
        this.addEditDetailsLayout = addEditDetailsLayout;
    }

    public ProgramMemberStatusProfileDTO getProgramMemberStatusProfile()
    {
        return programMemberStatusProfile;
    }

    public void setProgramMemberStatusProfile(ProgramMemberStatusProfileDTO programMemberStatusProfile)
    {
        this.programMemberStatusProfile = programMemberStatusProfile;
    }

    public List<MapBasedDTO> getMemberPrograms()
    {
        // Returns a new list with the same elements, so adding to or removing from the result
        // leaves this response untouched; the element objects themselves are shared.
        return new ArrayList<MapBasedDTO>(this.memberPrograms);
    }

    public void setMemberPrograms(List<MapBasedDTO> memberPrograms)
    {
        // Clearing first makes this a replace rather than an append, and a null argument leaves
        // the list empty; for example, setting [a, b] and then null leaves [].
        this.memberPrograms.clear();
        if (memberPrograms != null)
        {
            this.memberPrograms.addAll(memberPrograms);
        }
    }

    public UiLayout getMemberProgramsGridLayout()
    {
        return memberProgramsGridLayout;
    }

    public void setMemberProgramsGridLayout(UiLayout memberProgramsGridLayout)
    {
        this.memberProgramsGridLayout = memberProgramsGridLayout;
    }

    public UiLayout getTransferProgramMemberLayout()
    {
        return transferProgramMemberLayout;
    }

    public void setTransferProgramMemberLayout(UiLayout transferProgramMemberLayout)
    {
        this.transferProgramMemberLayout = transferProgramMemberLayout;
    }

    public List<ProgramDTO> getPrograms()
    {
        return new ArrayList<ProgramDTO>(this.programs);
    }

    /**
     * Builds its result on each call from the current programs list; an empty list gives an empty
     * result.
     */
    public List<ProgramDTO> getActivePrograms()
    {
        List<ProgramDTO> activePrograms = new ArrayList<ProgramDTO>();
        for (ProgramDTO programDTO : programs)
        {
            // Keeps only programs whose active code is exactly "Y"; "y", "N" and null are all left
            // out, so codes Y, N, null give one program. Calling equals on the literal means a
            // null code does not throw.
            if ("Y".equals(programDTO.getActiveCode()))
            {
                activePrograms.add(programDTO);
            }
        }
        return new ArrayList<ProgramDTO>(activePrograms);
    }

    public void setPrograms(List<ProgramDTO> programs)
    {
        // Replaces the whole list; passing null empties it, and getActivePrograms then returns an
        // empty list as well.
        this.programs.clear();
        if (programs != null)
        {
            this.programs.addAll(programs);
        }
    }

    public ProgramMemberSummaryProfileDTO getProgramMemberSummaryProfile()
    {
        return programMemberSummaryProfile;
    }

    public void setProgramMemberSummaryProfile(ProgramMemberSummaryProfileDTO programMemberSummaryProfile)
    {
        this.programMemberSummaryProfile = programMemberSummaryProfile;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    public UiLayout getProgramSearchLayout()
    {
        return programSearchLayout;
    }

    public void setProgramSearchLayout(UiLayout programSearchLayout)
    {
        this.programSearchLayout = programSearchLayout;
    }

    public UiLayout getProgramsGridLayout()
    {
        return programsGridLayout;
    }

    public void setProgramsGridLayout(UiLayout programsGridLayout)
    {
        this.programsGridLayout = programsGridLayout;
    }

    public ProgramProfileDTO getProgramProfile()
    {
        return programProfile;
    }

    public void setProgramProfile(ProgramProfileDTO programProfile)
    {
        this.programProfile = programProfile;
    }
}
