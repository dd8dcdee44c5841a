/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.infrastructure.Guard, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.infrastructure;

/**
 * Guard.
 */
public class Guard {
}
