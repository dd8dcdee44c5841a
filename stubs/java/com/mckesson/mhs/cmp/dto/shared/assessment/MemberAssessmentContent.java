/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentContent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * The content of one assessment of a member, as fetched to open it.
 */
public class MemberAssessmentContent implements Serializable
{
}
