/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.CaseStratificationGroupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * CaseStratificationGroupDTO.
 */
public class CaseStratificationGroupDTO implements Serializable {
}
