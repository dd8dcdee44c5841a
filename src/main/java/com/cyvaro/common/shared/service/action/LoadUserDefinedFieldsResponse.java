/*
 * Returns user-defined field values keyed by their field definitions, so each definition maps to
 * one value.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;

import java.io.Serializable;
import java.util.Map;

public class LoadUserDefinedFieldsResponse extends AbstractResponse implements Serializable , Model{


    private static final long serialVersionUID = -7807376282952836537L;

    /**
     * Keys are matched by FieldDTO's equals and hashCode. With a standard Map, a second put with
     * an equal definition replaces the first value. The field is null until setUdfMap is called.
     */
    private Map<FieldDTO<?>, FieldValue> udfMap;

    /**
     * Returns the udfMap.
     *
     * @return the udfMap
     */
    public Map<FieldDTO<?>, FieldValue> getUdfMap() {
        return udfMap;
    }

    /**
     * Sets the udfMap.
     *
     * @param udfMap the udfMap to set
     */
    public void setUdfMap(Map<FieldDTO<?>, FieldValue> udfMap) {
        this.udfMap = udfMap;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "LoadUserDefinedFieldsResponse [udfMap=" + udfMap + "]";
    }
}
