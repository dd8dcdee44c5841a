/*
 * Carries what a client needs to move a member from one program to another. It holds the source
 * program code, the member id, the candidate programs, a status profile, a program profile and
 * three layouts. programs is an owned list: setPrograms refills it and getPrograms returns a copy.
 * Every other field is stored and returned by reference. The class is Serializable with an
 * explicit version id.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowTransferProgramMemberResponse extends AbstractResponse implements Serializable, Model
{
    private static final long serialVersionUID = 5669566203548783893L;
    /**
     * The code of the program the member is leaving; it is stored as given, with no check for null
     * or empty.
     */
    private String sourceProgramCode;
    private String memberId;
    /**
     * Created once and changed only in place by setPrograms, so outside lists never alias it.
     */
    private ArrayList<ProgramDTO> programs = new ArrayList<ProgramDTO>();
    private ProgramMemberStatusProfileDTO statusProfile;
    private ProgramProfileDTO programProfile;
    /**
     * The layout for the status profile held in statusProfile.
     */
    private UiLayout statusLayout;
    private UiLayout programSearchLayout;
    private UiLayout programsGridLayout;

    public ShowTransferProgramMemberResponse()
    {
    }

    public ArrayList<ProgramDTO> getPrograms()
    {
        // A new list each call; editing it leaves the stored programs unchanged.
        return new ArrayList<ProgramDTO>(this.programs);
    }

    public void setPrograms(List<ProgramDTO> programs)
    {
        // Replace semantics: earlier entries are dropped, and a null argument leaves no programs.
        this.programs.clear();
        if (programs != null)
        {
            this.programs.addAll(programs);
        }
    }

    public ProgramMemberStatusProfileDTO getStatusProfile()
    {
        return statusProfile;
    }

    public void setStatusProfile(ProgramMemberStatusProfileDTO profile)
    {
        this.statusProfile = profile;
    }

    public UiLayout getStatusLayout()
    {
        return statusLayout;
    }

    public void setStatusLayout(UiLayout layout)
    {
        this.statusLayout = layout;
    }

    public String getSourceProgramCode()
    {
        return sourceProgramCode;
    }

    public void setSourceProgramCode(String sourceProgramCode)
    {
        this.sourceProgramCode = sourceProgramCode;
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
