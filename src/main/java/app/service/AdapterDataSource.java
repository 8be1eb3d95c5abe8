package app.service;

import app.report.ReportCache;
import app.tax.sync.TaxRemoteRepository;

import kotlin.coroutines.Continuation;

public final class AdapterDataSource implements WelreTixRepository
{
	public final ReportCache delegate;

	public AdapterDataSource(ReportCache delegate)
	{
		this.delegate = delegate;
	}
	
	/**
	 * The delegate must really be a TaxRemoteRepository, or this cast throws ClassCastException.
	 * The continuation is passed through unchanged.
	 */
	public final Object fetch(int taxRatableSpaceId, Continuation continuation)
	{
		return ((TaxRemoteRepository)delegate).fetchByCode(taxRatableSpaceId, continuation);
	}
}
