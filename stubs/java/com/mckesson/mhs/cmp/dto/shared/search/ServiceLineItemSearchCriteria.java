/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ServiceLineItemSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ServiceLineItemSearchCriteria.
 */
public class ServiceLineItemSearchCriteria implements Serializable {
}
