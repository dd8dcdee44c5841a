/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.AppealLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * AppealLookupDTO.
 */
public class AppealLookupDTO implements Serializable {
}
