/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosisDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSummaryDiagnosisDTO.
 */
public class MemberSummaryDiagnosisDTO implements Serializable {
}
