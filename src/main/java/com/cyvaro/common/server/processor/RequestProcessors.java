package com.cyvaro.common.server.processor;

import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.Response;
import com.google.common.reflect.ClassPath;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A registry class to hold all {@link RequestProcessor} classes.
 * 
 * This class will attempt to register all classes that implement the 
 * {@link RequestProcessor} interface located in the same package as
 * this class or below it. If two processors handle the same request class,
 * the one registered last wins.
 * 
 *
 */
public class RequestProcessors {
    		
	/** RequestProcessors Logger class */
    private final Logger log = LoggerFactory.getLogger(getClass());

    /** Singleton Instance for this class */
	private static RequestProcessors instance = new RequestProcessors();
	
	
	/**
	 * Default constructor for the {@link RequestProcessors} class.
	 * 
	 * Sets up all {@link RequestProcessor} classes.
	 */
	private RequestProcessors() {
		// initialize() runs from the constructor while the static instance is being created, so
		// registration happens once, on first use of the class.
		initialize();
	}
	
	
	/**
	 * {@link RequestProcessors} map that has been registered.
	 */
	@SuppressWarnings("rawtypes")
	private Map<Class<? extends Action>, RequestProcessor<? extends Action<? extends Response>, ? extends Response>> processors = new HashMap<Class<? extends Action>, RequestProcessor<? extends Action<? extends Response>, ? extends Response>>();

	
	/**
	 * Initializes all {@link RequestProcessor} classes and calls the register method for
     * every implementation.
	 */
	@SuppressWarnings("rawtypes")
    private void initialize() {
		// The context class loader decides which classes the scan can see, so processors must be
		// loadable through it.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		String localPackage = getClass().getPackage().getName();
		try {
			for (final ClassPath.ClassInfo info : ClassPath.from(classLoader).getTopLevelClassesRecursive(localPackage)) {
				Class<?> processorClass = info.load();
				// Only classes with a public no-argument constructor can be instantiated here;
				// abstract classes would make newInstance throw.
				if( !processorClass.isInterface() && processorClass != this.getClass() && RequestProcessor.class.isAssignableFrom(processorClass) ) {
					// Any exception during scan or instantiation ends the whole loop, so
					// processors not yet reached stay unregistered and only a warning is logged.
					register((RequestProcessor) processorClass.newInstance());
				}
			}
		} catch( Exception e ) {
			log.warn("Error initializing.",e);
		}
	}

	/**
	 * If present, registers a {@link RequestProcessor} with the registry.
	 * 
	 * Any previous registration for this particular {@link RequestProcessor} will
	 * be replaced.
	 * 
	 * @param handler the request handler to be registered
	 */
	@SuppressWarnings("unchecked")
    public <A extends Action<R>, R extends Response> void register(RequestProcessor<A,R> handler) {
		if( handler != null ) {
			// Keyed by the request class, so a second processor for the same action replaces the
			// first.
			processors.put((Class<? extends Action>) handler.getRequestClass(), handler);
		}
	}
	
	/**
     * Returns the {@link RequestProcessor} that corresponds to the incoming {@link Action} class.
     * 
	 * @param requestType the class of request to be processed
	 * @return the appropriate request processor
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
    public static <A extends Action<R>, R extends Response> RequestProcessor<A,R> getProcessor(Class<A> requestType) {
		// Returns null when no processor is registered for the type; callers must check.
		return (RequestProcessor<A, R>) (RequestProcessor) instance.processors.get(requestType);
	}
}
