/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.config.LineItemLimitDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * LineItemLimitDTO.
 */
public class LineItemLimitDTO implements Serializable {
}
