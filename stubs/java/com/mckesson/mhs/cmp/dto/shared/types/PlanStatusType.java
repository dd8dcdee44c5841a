/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.PlanStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * PlanStatusType.
 */
public class PlanStatusType implements Serializable {
}
