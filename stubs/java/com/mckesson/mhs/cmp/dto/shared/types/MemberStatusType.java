/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MemberStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * MemberStatusType.
 */
public class MemberStatusType implements Serializable {
}
