/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.config.DataDictionaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * DataDictionaryDTO.
 */
public class DataDictionaryDTO implements Serializable {
}
