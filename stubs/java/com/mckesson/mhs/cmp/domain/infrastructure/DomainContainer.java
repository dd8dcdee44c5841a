/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.infrastructure;

/**
 * DomainContainer.
 */
public class DomainContainer {
}
