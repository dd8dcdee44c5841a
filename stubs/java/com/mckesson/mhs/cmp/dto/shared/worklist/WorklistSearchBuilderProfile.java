/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistSearchBuilderProfile.
 */
public class WorklistSearchBuilderProfile implements Serializable {
}
