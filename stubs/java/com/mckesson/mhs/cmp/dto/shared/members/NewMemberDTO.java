/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.NewMemberDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * NewMemberDTO.
 */
public class NewMemberDTO implements Serializable {
}
