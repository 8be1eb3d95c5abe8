/*
 * Runs androidx.startup Initializer classes. getInstance creates one shared instance,
 * discoverInitializers reads class names from a metadata Bundle, and initialize builds each class
 * after its dependencies. Results are cached in initialized, so a class already there is returned
 * without being created again. A set of classes still in progress, passed down each recursive
 * call, detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.startup.Initializer;

public final class AppInitializer
{
	public final Context appContext;
	
	public final HashSet discovered;
	
	public final HashMap initialized;
	
	public static volatile AppInitializer instance;
	
	public static final Object instanceLock;
	
	static
	{
		instanceLock = new Object();
	}
	
	public AppInitializer(Context context)
	{
		super();
		
		// Keeps the application context and not the caller's, so an Activity passed in is not
		// retained by the singleton.
		this.appContext = context.getApplicationContext();
		this.discovered = new HashSet<>();
		this.initialized = new HashMap<>();
	}
	
	public static AppInitializer getInstance(Context context)
	{
		// The first check skips the lock once the instance exists. The second check, made under
		// the lock, stops two threads that both saw null from creating two instances. Later calls
		// ignore their context argument.
		if(AppInitializer.instance == null)
		{
			synchronized(AppInitializer.instanceLock)
			{
				if(AppInitializer.instance == null)
				{
					AppInitializer.instance = new AppInitializer(context);
				}
			}
		}
		
		return AppInitializer.instance;
	}
	
	public final void discoverInitializers(Bundle bundle)
	{
		String startup = this.appContext.getString(StartupResources.androidx_startup);
		
		if(bundle != null)
		{
			try
			{
				HashSet initializers = new HashSet<>();
				
				for(String key : bundle.keySet())
				{
					// A key counts only when its value equals the startup string resource, so
					// other metadata entries are skipped. Keys that name a class that is not an
					// Initializer subtype are also ignored.
					if(startup.equals(bundle.getString(key, null)))
					{
						Class initializer = Class.forName(key);
						
						if(Initializer.class.isAssignableFrom(initializer))
						{
							discovered.add(initializer);
						}
					}
				}
				
				// Runs after the whole scan so discovered is complete. One in-progress set is
				// shared across this loop, and it is empty again after each successful top-level
				// call because initialize removes each class when it finishes.
				for(Object initializer : discovered)
				{
					initialize((Class)initializer, initializers);
				}
			}
			catch(ClassNotFoundException e)
			{
				// A key whose value matches but which names no loadable class stops discovery with
				// a StartupException.
				throw new StartupException(e);
			}
		}
	}
	
	/**
	 * Initialize {@code Initializer}, recursively initialize all of its dependencies, add it to the
	 * {@code initialized} map and return its instance.
	 */
	public final Object initialize(Class clazz, HashSet initializing)
	{
		boolean trace = androidx.tracing.Trace.isEnabled();
		
		try
		{
			if(trace)
			{
				Trace.beginSection(clazz.getSimpleName());
			}
			
			// Meeting a class that is still in progress means it depends on itself through a
			// chain. For example, if A needs B and B needs A, initialize(A) adds A, recurses into
			// B, and B recurses into A and finds A in the set. When thrown from a nested call, the
			// exception reaches the caller wrapped in a StartupException by the enclosing level's
			// catch.
			if(initializing.contains(clazz))
			{
				throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
			}
			
			Object instance;
			
			if(!initialized.containsKey(clazz))
			{
				initializing.add(clazz);
				
				try
				{
					Initializer initializer = (Initializer) clazz.getDeclaredConstructor().newInstance();
					
					// Dependencies are created before create runs so their results are already in
					// initialized. Those already cached are skipped.
					List dependencies = initializer.dependencies();
					
					if(!dependencies.isEmpty())
					{
						for(Object dependency : dependencies)
						{
							if(!initialized.containsKey((Class)dependency))
							{
								initialize((Class)dependency, initializing);
							}
						}
					}
					
					instance = initializer.create(appContext);
					
					// The class leaves the in-progress set only after create returns. On failure
					// it stays in the set and the Throwable is rethrown wrapped in a
					// StartupException.
					initializing.remove(clazz);
					
					initialized.put(clazz, instance);
				}
				catch(Throwable th)
				{
					throw new StartupException(th);
				}
			}
			else
			{
				instance = initialized.get(clazz);
			}
			
			return instance;
		}
		finally
		{
			// Runs on every exit path, including thrown exceptions, so a section opened above is
			// always closed.
			Trace.endSection();
		}
	}
}
