/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.Provider1DTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * Provider1DTO.
 */
public class Provider1DTO implements Serializable {
}
