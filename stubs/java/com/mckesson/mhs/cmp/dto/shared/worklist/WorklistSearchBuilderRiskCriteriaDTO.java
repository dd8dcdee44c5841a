/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderRiskCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistSearchBuilderRiskCriteriaDTO.
 */
public class WorklistSearchBuilderRiskCriteriaDTO implements Serializable {
}
