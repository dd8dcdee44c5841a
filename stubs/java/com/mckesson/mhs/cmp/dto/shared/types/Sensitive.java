/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.Sensitive, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that holds protected member information, such as a member id.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Sensitive
{
}
