/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroupInfo, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

/**
 * The alert group an alert belongs to, as named on the alert.
 */
public interface IcccAlertGroupInfo
{
	String getUid();
	String getDescription();
}
