/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * A version of the ICD code set (e.g. 9 or 10) with its description.
 */
public class ICDVersionDTO implements Serializable {

    private Integer version;

    private String versionDescription;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }
}
