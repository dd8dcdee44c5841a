/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSavingsPersistDTO.
 */
public class MemberSavingsPersistDTO implements Serializable {
}
