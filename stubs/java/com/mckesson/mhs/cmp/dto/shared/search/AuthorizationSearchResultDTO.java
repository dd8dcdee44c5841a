/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * AuthorizationSearchResultDTO.
 */
public class AuthorizationSearchResultDTO implements Serializable {
}
