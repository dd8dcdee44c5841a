/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.ReviewManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;

import java.util.Collections;

/**
 * ReviewManagementController.
 */
public class ReviewManagementController {

	/**
	 * Registers this controller with the domain container.
	 */
	public void register() {
		DomainContainer.register(Collections.singletonList(this));
	}
}
