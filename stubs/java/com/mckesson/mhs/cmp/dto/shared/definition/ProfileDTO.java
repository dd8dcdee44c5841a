/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * ProfileDTO.
 */
public class ProfileDTO implements Serializable {
}
