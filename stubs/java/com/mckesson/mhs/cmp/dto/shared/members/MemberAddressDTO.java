/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberAddressDTO.
 */
public class MemberAddressDTO implements Serializable {
}
