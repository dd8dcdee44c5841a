/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberDemographicsProfileDTO.
 */
public class MemberDemographicsProfileDTO implements Serializable {
}
