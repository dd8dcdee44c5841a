/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.AssignmentType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * AssignmentType.
 */
public class AssignmentType implements Serializable {
}
