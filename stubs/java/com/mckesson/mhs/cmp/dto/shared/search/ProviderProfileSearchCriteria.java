/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ProviderProfileSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ProviderProfileSearchCriteria.
 */
public class ProviderProfileSearchCriteria implements Serializable {
}
