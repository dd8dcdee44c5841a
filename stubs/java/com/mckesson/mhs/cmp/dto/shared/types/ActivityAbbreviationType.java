/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * ActivityAbbreviationType.
 */
public class ActivityAbbreviationType implements Serializable {
}
