/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.ContentRepository, which cannot be had.
 */
package com.mckesson.mcca.iccc;

/**
 * ContentRepository.
 */
public interface ContentRepository {
}
