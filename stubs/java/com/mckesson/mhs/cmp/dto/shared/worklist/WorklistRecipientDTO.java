/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistRecipientDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * WorklistRecipientDTO.
 */
public class WorklistRecipientDTO implements Serializable {
}
