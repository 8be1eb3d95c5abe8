/*
 * Implements WelreTixRepository by forwarding each call to a CacheKeys delegate that it casts to
 * TaxRemoteRepository on every call. Both methods pass their Continuation through and return
 * whatever the delegate returns. A delegate of another type makes every call throw
 * ClassCastException.
 */
package app.service;

import f5.CacheKeys;
import app.tax.sync.TaxRemoteRepository;

import kotlin.coroutines.Continuation;

public final class AdapterDataSource implements WelreTixRepository
{
	public final CacheKeys delegate;

	public AdapterDataSource(CacheKeys delegate)
	{
		this.delegate = delegate;
	}
	
	public final Object fetch(int taxRatableSpaceId, Continuation continuation)
	{
		return ((TaxRemoteRepository)delegate).fetchByCode(taxRatableSpaceId, continuation);
	}

	/** The EFD merchants of the chosen area, from the same delegate. */
	public final Object getMerchants(boolean reload, Continuation continuation)
	{
		return ((TaxRemoteRepository)delegate).getMerchants(reload, continuation);
	}
}
