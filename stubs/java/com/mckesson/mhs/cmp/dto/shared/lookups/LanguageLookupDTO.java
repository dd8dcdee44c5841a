/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.LanguageLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the language code list.
 */
public class LanguageLookupDTO extends LookupBaseDTO<String> {
}
