/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.infrastructure.ServiceContainer, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.infrastructure;

/**
 * ServiceContainer.
 */
public class ServiceContainer {
}
