/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.AppealReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * AppealReasonLookupDTO.
 */
public class AppealReasonLookupDTO implements Serializable {
}
