/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAnswer, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccAnswer.
 */
public class IcccAnswer implements Serializable {
}
