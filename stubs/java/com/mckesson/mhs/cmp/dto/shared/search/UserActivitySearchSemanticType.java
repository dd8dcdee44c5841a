/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Fields a user activity search can sort by; the code names none of them and uses the type only to
 * type its sort lists.
 */
public class UserActivitySearchSemanticType implements Serializable
{
}
