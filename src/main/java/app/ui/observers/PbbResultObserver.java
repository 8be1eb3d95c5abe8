/*
 * Forwards each value the observed data emits to the fragment's handleState, after casting it to
 * FragmentConstants. A value of any other type fails with ClassCastException.
 */
package app.ui.observers;

import app.fragment.actions.FragmentConstants;

import androidx.lifecycle.Observer;

import com.valdevel.feature_tax_object.ui.pbb.detail.PbbFragment;

public final class PbbResultObserver implements Observer
{

	public final PbbFragment pbbFragment;

	public PbbResultObserver(PbbFragment pbbFragment)
	{
		this.pbbFragment = pbbFragment;
	}

	@Override
	public final void onChanged(Object it)
	{
		FragmentConstants state = (FragmentConstants) it;
		pbbFragment.handleState(state);
	}

}
