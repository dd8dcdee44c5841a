/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * AppealStatusType.
 */
public class AppealStatusType implements Serializable {
}
