/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccQuestion, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccQuestion.
 */
public class IcccQuestion implements Serializable {
}
