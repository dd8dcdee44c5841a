/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileuserMember1DTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberDemographicsProfileuserMember1DTO.
 */
public class MemberDemographicsProfileuserMember1DTO implements Serializable {
}
