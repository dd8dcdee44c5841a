/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberAttachmentSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * MemberAttachmentSearchField.
 */
public class MemberAttachmentSearchField implements Serializable {
}
