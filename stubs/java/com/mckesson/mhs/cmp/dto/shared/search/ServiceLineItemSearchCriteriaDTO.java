/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ServiceLineItemSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ServiceLineItemSearchCriteriaDTO.
 */
public class ServiceLineItemSearchCriteriaDTO implements Serializable {
}
