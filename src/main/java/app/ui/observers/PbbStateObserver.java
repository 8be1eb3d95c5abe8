/*
 * Maps each emitted FragmentConstants state onto the fragment's overlay and result sheets. An idle
 * state shows the overlay. Success, error and empty states first hide the overlay, then show a
 * sheet, and each retry action is built around the same fragment.
 */
package app.ui.observers;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import app.resources5.StringResources;

import androidx.lifecycle.Observer;

import com.valdevel.feature_tax_object.ui.pbb.detail.PbbFragment;

import kotlin.reflect.KProperty;

public final class PbbStateObserver implements Observer
{

	public final PbbFragment pbbFragment;

	public PbbStateObserver(PbbFragment pbbFragment)
	{
		this.pbbFragment = pbbFragment;
	}

	@Override
	public final void onChanged(Object it)
	{
		FragmentConstants state = (FragmentConstants) it;
		PbbFragment pbbFragment = this.pbbFragment;
		// A state that matches none of these four types, or a null, falls through with no effect
		// and leaves the overlay as it was.
		if (state instanceof IdleState)
		{
			pbbFragment.showOverlay();
		}
		else if (state instanceof Success)
		{
			pbbFragment.hideOverlay();
			// The success value must be a Boolean, and null would fail on unboxing. True shows the
			// success sheet; false shows the generic error message with a retry action.
			if (((Boolean) ((Success) state).value).booleanValue())
			{
				pbbFragment.showSuccessSheet(pbbFragment.getString(StringResources.add_tax_object_success), pbbFragment.getString(StringResources.add_tax_object_success_desc));
			}
			else
			{
				pbbFragment.showErrorWithRetry(new Throwable(pbbFragment.getString(StringResources.error_message_something_went_wrong_please_try_again)), new PbbFragmentActionLambda(pbbFragment, 1));
			}
		}
		else if (state instanceof ErrorState)
		{
			pbbFragment.hideOverlay();
			pbbFragment.showErrorWithRetry(((ErrorState) state).error, new PbbFragmentActionLambda(pbbFragment, 2));
		}
		else if (state instanceof EmptyState)
		{
			pbbFragment.hideOverlay();
			pbbFragment.showNoInternetSheet(new PbbFragmentActionLambda(pbbFragment, 3));
		}
	}

}
