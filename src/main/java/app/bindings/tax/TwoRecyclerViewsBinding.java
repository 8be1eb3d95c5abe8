package app.bindings.tax;

import androidx.recyclerview.widget.RecyclerView;

import p2.a_2;

/**
 * Holds two RecyclerViews, in the order given to the constructor. Each list still needs its own
 * adapter elsewhere.
 */
final public class TwoRecyclerViewsBinding implements a_2
{
	public final RecyclerView firstRecyclerView;

	public final RecyclerView secondRecyclerView;

	public TwoRecyclerViewsBinding(RecyclerView firstRecyclerView, RecyclerView secondRecyclerView)
	{
		this.firstRecyclerView = firstRecyclerView;
		this.secondRecyclerView = secondRecyclerView;
	}

}
