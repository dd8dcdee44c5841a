/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.appeals;

import java.io.Serializable;

/**
 * AppealDTO.
 */
public class AppealDTO implements Serializable {
}
