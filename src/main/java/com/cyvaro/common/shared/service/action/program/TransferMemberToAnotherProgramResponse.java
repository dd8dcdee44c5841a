/*
 * The response to a transfer request, holding one program member record. The record is null until
 * setProgramMember stores the caller's object by reference. The class is Serializable with an
 * explicit version id.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;

import java.io.Serializable;

public class TransferMemberToAnotherProgramResponse extends AbstractResponse implements Serializable, Model
{
    private static final long serialVersionUID = 5669566203548783893L;
    /**
     * The member is returned as the same object that was set, not a copy.
     */
    private ProgramMemberDTO programMember;

    public TransferMemberToAnotherProgramResponse()
    {
    }

    public ProgramMemberDTO getProgramMember()
    {
        return programMember;
    }

    public void setProgramMember(ProgramMemberDTO programMember)
    {
        this.programMember = programMember;
    }
}
