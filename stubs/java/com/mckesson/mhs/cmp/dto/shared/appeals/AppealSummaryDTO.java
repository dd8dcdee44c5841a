/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.appeals.AppealSummaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.appeals;

import java.io.Serializable;

/**
 * AppealSummaryDTO.
 */
public class AppealSummaryDTO implements Serializable {
}
