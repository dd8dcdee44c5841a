/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberAttachmentDTO.
 */
public class MemberAttachmentDTO implements Serializable {
}
