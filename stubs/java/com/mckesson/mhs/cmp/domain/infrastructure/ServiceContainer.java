/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.infrastructure.ServiceContainer, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.infrastructure;

/**
 * The container of the care-content services: registering a service type creates it in the
 * {@link DomainContainer} right away.
 */
public final class ServiceContainer
{
	private static final ServiceContainer INSTANCE = new ServiceContainer();

	private ServiceContainer()
	{
	}

	public static ServiceContainer getInstance()
	{
		return INSTANCE;
	}

	public void register(Class<?>[] types)
	{
		for (Class<?> type : types)
		{
			DomainContainer.resolve(type);
		}
	}
}
