/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccQuestionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccQuestionDTO.
 */
public class IcccQuestionDTO implements Serializable {
}
