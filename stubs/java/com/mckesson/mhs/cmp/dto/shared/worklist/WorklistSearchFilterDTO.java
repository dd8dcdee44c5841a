/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistSearchFilterDTO.
 */
public class WorklistSearchFilterDTO implements Serializable {
}
