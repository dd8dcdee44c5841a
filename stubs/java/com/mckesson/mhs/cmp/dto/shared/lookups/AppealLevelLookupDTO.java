/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.AppealLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * AppealLevelLookupDTO.
 */
public class AppealLevelLookupDTO implements Serializable {
}
