/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberDemographicsDTO.
 */
public class MemberDemographicsDTO implements Serializable {
}
