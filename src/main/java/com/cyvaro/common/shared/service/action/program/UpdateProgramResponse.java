/*
 * The response to UpdateProgramRequest, holding one ProgramDTO that is stored and returned by
 * reference. The class is Serializable with an explicit version id.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;

import java.io.Serializable;

public class UpdateProgramResponse extends AbstractResponse implements Serializable, Model {

    private static final long serialVersionUID = 5669566203548783893L;
    /**
     * Null until setProgram is called; the getter returns the same object that was set.
     */
    private ProgramDTO program;

    public UpdateProgramResponse() {
    }

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        this.program = program;
    }
}
