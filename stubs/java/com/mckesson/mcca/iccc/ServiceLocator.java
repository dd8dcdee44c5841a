/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.ServiceLocator, which cannot be had.
 */
package com.mckesson.mcca.iccc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Finds the one instance of a service of the care-content library: the implementation named in
 * {@code META-INF/services/<service name>} on the classpath, else, for a class, a new instance of
 * the class itself; null when there is neither. The instance is kept for later calls.
 */
public class ServiceLocator
{
	private static final Map<Class<?>, Object> SERVICES = new HashMap<Class<?>, Object>();

	public static synchronized <T> T locate(Class<T> type)
	{
		Object service = SERVICES.get(type);
		if (service == null)
		{
			Iterator<T> found = ServiceLoader.load(type).iterator();
			if (found.hasNext())
			{
				service = found.next();
			}
			else if (!type.isInterface())
			{
				try
				{
					service = type.newInstance();
				}
				catch (ReflectiveOperationException e)
				{
					throw new IllegalStateException("Cannot create " + type.getName(), e);
				}
			}
			if (service != null)
			{
				SERVICES.put(type, service);
			}
		}
		return type.cast(service);
	}
}
