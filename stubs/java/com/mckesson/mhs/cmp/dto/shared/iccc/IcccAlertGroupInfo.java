/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroupInfo, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccAlertGroupInfo.
 */
public class IcccAlertGroupInfo implements Serializable {
}
