/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberPhoneDTO.
 */
public class MemberPhoneDTO implements Serializable {
}
