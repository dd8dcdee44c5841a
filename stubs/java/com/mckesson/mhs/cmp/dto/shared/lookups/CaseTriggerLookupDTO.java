/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CaseTriggerLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CaseTriggerLookupDTO.
 */
public class CaseTriggerLookupDTO implements Serializable {
}
