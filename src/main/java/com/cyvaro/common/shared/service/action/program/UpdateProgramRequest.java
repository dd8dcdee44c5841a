/*
 * A request carrying one ProgramDTO to be saved. It is typed to UpdateProgramResponse and marked
 * for GWT RPC serialization. The program starts null, and setProgram keeps the caller's object by
 * reference.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;

public class UpdateProgramRequest extends AbstractRequest<UpdateProgramResponse> implements IsSerializable
{

    private static final long serialVersionUID = -3479886314108854146L;
    private ProgramDTO program;

    public UpdateProgramRequest()
    {
        // The callback id and readable description are set for every instance here, since this is
        // the only constructor.
        this.setAsyncCallbackId("UpdateProgram");
        this.setHumanDescription("Save Program Changes");
    }

    public ProgramDTO getProgram()
    {
        return program;
    }

    public void setProgram(ProgramDTO program)
    {
        this.program = program;
    }

}
