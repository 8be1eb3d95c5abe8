/*
 * Pairs two text views that the constructor sets once. getRoot returns the first view's direct
 * parent, which is null until that view is attached.
 */
package app.bindings.tax;

import android.widget.TextView;


final public class TwoTextViewsBinding implements androidx.viewbinding.ViewBinding
{
	public final TextView firstTextView;

	public final TextView secondTextView;

	public TwoTextViewsBinding(TextView firstTextView, TextView secondTextView)
	{
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
	}


    @Override
    public android.view.View getRoot() {
        return (android.view.View) firstTextView.getParent();
    }
}
