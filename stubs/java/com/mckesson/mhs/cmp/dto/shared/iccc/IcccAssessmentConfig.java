/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAssessmentConfig, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccAssessmentConfig.
 */
public class IcccAssessmentConfig implements Serializable {
}
