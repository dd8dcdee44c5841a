/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistResultsSortFilterDTO.
 */
public class WorklistResultsSortFilterDTO implements Serializable {
}
