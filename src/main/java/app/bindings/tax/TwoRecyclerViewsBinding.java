/*
 * Pairs two RecyclerViews that the constructor sets once. getRoot returns the first list's direct
 * parent, so the result is null while that list is detached, and the cast fails if the parent is
 * not a View.
 */
package app.bindings.tax;

import androidx.recyclerview.widget.RecyclerView;


final public class TwoRecyclerViewsBinding implements androidx.viewbinding.ViewBinding
{
	public final RecyclerView firstRecyclerView;

	public final RecyclerView secondRecyclerView;

	public TwoRecyclerViewsBinding(RecyclerView firstRecyclerView, RecyclerView secondRecyclerView)
	{
		this.firstRecyclerView = firstRecyclerView;
		this.secondRecyclerView = secondRecyclerView;
	}


    @Override
    public android.view.View getRoot() {
        return (android.view.View) firstRecyclerView.getParent();
    }
}
