/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistSearchBuilderCriteria.
 */
public class WorklistSearchBuilderCriteria implements Serializable {
}
