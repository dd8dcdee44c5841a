/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberAttachmentSearchResultListDTO.
 */
public class MemberAttachmentSearchResultListDTO implements Serializable {
}
