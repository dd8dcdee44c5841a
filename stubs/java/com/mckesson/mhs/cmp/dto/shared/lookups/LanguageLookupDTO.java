/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.LanguageLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * LanguageLookupDTO.
 */
public class LanguageLookupDTO implements Serializable {
}
