/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAlert, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * MemberAlert.
 */
public class MemberAlert implements Serializable {
}
