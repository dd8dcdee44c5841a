/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.risklevel.MemberScoreDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;

/**
 * MemberScoreDTO.
 */
public class MemberScoreDTO implements Serializable {
}
