/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchGeneration, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistSearchGeneration.
 */
public class WorklistSearchGeneration implements Serializable {
}
