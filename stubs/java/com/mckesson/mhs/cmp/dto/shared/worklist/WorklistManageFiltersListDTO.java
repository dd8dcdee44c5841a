/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistManageFiltersListDTO.
 */
public class WorklistManageFiltersListDTO implements Serializable {
}
