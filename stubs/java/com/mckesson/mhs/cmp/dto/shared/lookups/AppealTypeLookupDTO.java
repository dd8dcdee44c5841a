/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.AppealTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * AppealTypeLookupDTO.
 */
public class AppealTypeLookupDTO implements Serializable {
}
