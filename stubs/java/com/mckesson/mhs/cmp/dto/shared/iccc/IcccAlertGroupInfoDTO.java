/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroupInfoDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccAlertGroupInfoDTO.
 */
public class IcccAlertGroupInfoDTO implements Serializable {
}
