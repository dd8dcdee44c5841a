/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberCareGap, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberCareGap.
 */
public class MemberCareGap implements Serializable {
}
