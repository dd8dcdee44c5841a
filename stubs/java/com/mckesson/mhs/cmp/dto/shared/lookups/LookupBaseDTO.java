/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * One row of a code list: its id, description and active code ("Y" or "N").
 *
 * @param <T> the type of the id
 */
public class LookupBaseDTO<T> implements Serializable {

    private T id;

    private String description;

    private String activeCode;

    public T getId() {
        return id;
    }

    public void setId(T id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }
}
