/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.AppealSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * AppealSearchCriteriaDTO.
 */
public class AppealSearchCriteriaDTO implements Serializable {
}
