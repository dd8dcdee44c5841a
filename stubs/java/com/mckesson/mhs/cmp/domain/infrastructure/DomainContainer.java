/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.infrastructure;

import com.cyvaro.extension.JobScheduler;
import com.mckesson.mhs.cmp.server.jcr.JcrClient;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The registry of the business layer's components: the controllers register themselves at start,
 * and services are resolved by type. A concrete service that nothing registered is created on its
 * first resolve and kept.
 */
public final class DomainContainer
{
	private static final Logger LOG = LoggerFactory.getLogger(DomainContainer.class);
	private static final List<Object> COMPONENTS = new CopyOnWriteArrayList<Object>();

	private DomainContainer()
	{
	}

	public static void register(List<?> components)
	{
		COMPONENTS.addAll(components);
	}

	/**
	 * The registered component of the given type; for a concrete class with none registered, a new
	 * one that is registered; else null.
	 */
	public static synchronized <T> T resolve(Class<T> type)
	{
		for (Object component : COMPONENTS)
		{
			if (type.isInstance(component))
			{
				return type.cast(component);
			}
		}
		if (type.isInterface() || Modifier.isAbstract(type.getModifiers()))
		{
			return null;
		}
		try
		{
			T component = type.getConstructor().newInstance();
			COMPONENTS.add(component);
			return component;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(type + " cannot be created", e);
		}
	}

	/**
	 * The registered job scheduler, or null: no scheduler is registered unless a deployment adds one.
	 */
	public static JobScheduler resolveJobScheduler()
	{
		return resolve(JobScheduler.class);
	}

	/**
	 * A new client of the document store; the caller releases it when done.
	 */
	public static JcrClient resolveContentManager()
	{
		return new JcrClient();
	}

	public static void logRegisteredComponents()
	{
		for (Object component : COMPONENTS)
		{
			LOG.info("Registered component: {}", component.getClass().getName());
		}
	}

	/**
	 * The stand-in database has no Hibernate session factory whose statistics could be exposed, so
	 * this only says so.
	 */
	public static void registerHibernateJMX()
	{
		LOG.info("Hibernate statistics were asked for, but the stand-in database does not use Hibernate");
	}

	public static void dispose()
	{
		COMPONENTS.clear();
	}
}
