/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.util.DateUtil, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.util;

import java.io.Serializable;

/**
 * DateUtil.
 */
public class DateUtil implements Serializable {
}
