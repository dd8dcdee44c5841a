/*
 * Bundles what a client needs to show one program member's details: a status profile, a detail
 * record, a cases profile and four UI layouts. Every field is set and read through a plain
 * accessor, with no copying or checks. Values are stored by reference and start null until their
 * setter runs. The class is Serializable with an explicit serialVersionUID.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDetailDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;

import java.io.Serializable;

public class ShowProgramMemberDetailsResponse extends AbstractResponse implements Serializable, Model
{
    /**
     * An explicit id stops Java serialization from computing one from the class shape, so adding
     * or removing a field does not by itself change the stream id.
     */
    private static final long serialVersionUID = 5669566203548783893L;
    private ProgramMemberStatusProfileDTO programMemberStatusProfile;
    private ProgramMemberDetailDTO programMemberDetail;
    /**
     * The cases profile is typed as a member profile and paired with programMemberCasesLayout
     * below.
     */
    private ProgramMemberProfileDTO programMemberCasesProfile;
    private UiLayout detailLayout;
    private UiLayout statusGridLayout;
    private UiLayout declineStatusGridLayout;
    private UiLayout programMemberCasesLayout;

    public ShowProgramMemberDetailsResponse()
    {
    }

    /**
     * Joins the named fields into one debug line; each value uses its own toString, and a null
     * field prints as "null".
     */
    @Override
    public String toString()
    {
        return "ShowProgramMemberDetailsResponse [programMemberStatusProfile=" + programMemberStatusProfile
                + ", programMemberDetail=" + programMemberDetail + ", detailLayout=" + detailLayout
                + ", statusGridLayout=" + statusGridLayout + ", declineStatusGridLayout=" + declineStatusGridLayout
                + "]";
    }

    public ProgramMemberDetailDTO getProgramMemberDetail()
    {
        return programMemberDetail;
    }

    /**
     * The parameter name differs from the field; the value is stored as programMemberDetail and
     * read back by getProgramMemberDetail.
     */
    public void setProgramMemberDetail(ProgramMemberDetailDTO programMember)
    {
        this.programMemberDetail = programMember;
    }

    public UiLayout getDetailLayout()
    {
        return detailLayout;
    }

    public void setDetailLayout(UiLayout layout)
    {
        detailLayout = layout;
    }

    public ProgramMemberStatusProfileDTO getProgramMemberStatusProfile()
    {
        return programMemberStatusProfile;
    }

    public void setProgramMemberStatusProfile(ProgramMemberStatusProfileDTO programMemberStatusProfile)
    {
        this.programMemberStatusProfile = programMemberStatusProfile;
    }

    public UiLayout getStatusGridLayout()
    {
        return statusGridLayout;
    }

    public void setStatusGridLayout(UiLayout statusGridLayout)
    {
        this.statusGridLayout = statusGridLayout;
    }

    public UiLayout getDeclineStatusGridLayout()
    {
        return declineStatusGridLayout;
    }

    public void setDeclineStatusGridLayout(UiLayout declineStatusGridLayout)
    {
        this.declineStatusGridLayout = declineStatusGridLayout;
    }

    public ProgramMemberProfileDTO getProgramMemberCasesProfile()
    {
        return programMemberCasesProfile;
    }

    public void setProgramMemberCasesProfile(ProgramMemberProfileDTO programMemberCasesProfile)
    {
        this.programMemberCasesProfile = programMemberCasesProfile;
    }

    public UiLayout getProgramMemberCasesLayout()
    {
        return programMemberCasesLayout;
    }

    public void setProgramMemberCasesLayout(UiLayout programMemberCasesLayout)
    {
        this.programMemberCasesLayout = programMemberCasesLayout;
    }
}
