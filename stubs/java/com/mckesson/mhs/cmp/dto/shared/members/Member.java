/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.Member, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * Member.
 */
public class Member implements Serializable {
}
