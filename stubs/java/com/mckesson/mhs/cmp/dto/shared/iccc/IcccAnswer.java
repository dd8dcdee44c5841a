/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAnswer, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

/**
 * One answer choice of a care content question.
 */
public interface IcccAnswer
{
	String getUid();
	void setUid(String uid);
	String getValue();
	void setValue(String value);
}
