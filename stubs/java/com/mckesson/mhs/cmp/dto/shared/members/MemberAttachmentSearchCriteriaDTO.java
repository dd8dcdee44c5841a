/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberAttachmentSearchCriteriaDTO.
 */
public class MemberAttachmentSearchCriteriaDTO implements Serializable {
}
