/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.risklevel.MemberScoreResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;

/**
 * MemberScoreResultListDTO.
 */
public class MemberScoreResultListDTO implements Serializable {
}
