/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.search.BaseSearchResultListDTO;

/**
 * One page of member attachments.
 */
public class MemberAttachmentSearchResultListDTO extends BaseSearchResultListDTO<MemberAttachmentDTO>
{
}
