/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.GenderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * GenderDTO.
 */
public class GenderDTO implements Serializable {
}
