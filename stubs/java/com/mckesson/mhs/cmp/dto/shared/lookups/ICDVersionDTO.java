/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ICDVersionDTO.
 */
public class ICDVersionDTO implements Serializable {
}
