/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileLocationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberDemographicsProfileLocationDTO.
 */
public class MemberDemographicsProfileLocationDTO implements Serializable {
}
