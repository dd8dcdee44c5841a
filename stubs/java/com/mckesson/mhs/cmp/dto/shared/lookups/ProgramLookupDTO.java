/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the program code list.
 */
public class ProgramLookupDTO extends LookupBaseDTO<String> {

    private String programDescription;

    public String getProgramDescription() {
        return programDescription;
    }

    public void setProgramDescription(String programDescription) {
        this.programDescription = programDescription;
    }
}
