/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * MemberCoverageType.
 */
public class MemberCoverageType implements Serializable {
}
