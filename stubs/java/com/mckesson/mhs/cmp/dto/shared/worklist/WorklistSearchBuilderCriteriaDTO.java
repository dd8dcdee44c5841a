/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistSearchBuilderCriteriaDTO.
 */
public class WorklistSearchBuilderCriteriaDTO implements Serializable {
}
