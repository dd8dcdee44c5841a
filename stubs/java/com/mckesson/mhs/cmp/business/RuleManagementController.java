/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.RuleManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;

import java.util.Collections;

/**
 * The rules engine's controller. The servlets only register it at start; the rule events a member
 * controller sends are kept in RULE_EVENT (60-program.sql).
 */
public class RuleManagementController
{
	/**
	 * Registers this controller with the business layer's container.
	 */
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}
}
