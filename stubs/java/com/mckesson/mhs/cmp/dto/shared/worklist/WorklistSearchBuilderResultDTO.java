/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistSearchBuilderResultDTO.
 */
public class WorklistSearchBuilderResultDTO implements Serializable {
}
