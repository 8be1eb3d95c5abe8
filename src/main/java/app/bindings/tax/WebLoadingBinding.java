/*
 * Bundles a RelativeLayout root with a button, a linear layout, a progress bar and a web view. All
 * of them are given to the constructor instead of being looked up, and getRoot returns the stored
 * root.
 */
package app.bindings.tax;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.valdevel.component_design.LollipopWebView;

final public class WebLoadingBinding implements ViewBinding
{
	private final RelativeLayout rootView;

	public final Button button;

	public final LinearLayout linearLayout;

	public final ProgressBar progressBar;

	public final LollipopWebView webView;

	/** The no-connection panel and the progress bar under the names the shared web view listeners use. */
	public final LinearLayout layoutNoConnection;
	public final ProgressBar loadingView;

	public WebLoadingBinding(RelativeLayout rootView, Button button, LinearLayout linearLayout, ProgressBar progressBar, LollipopWebView webView)
	{
		this.rootView = rootView;
		this.button = button;
		this.linearLayout = linearLayout;
		this.progressBar = progressBar;
		this.webView = webView;
		// These are aliases, not copies. layoutNoConnection and linearLayout are the same object,
		// as are loadingView and progressBar, so a change made through either name shows on the
		// one view.
		this.layoutNoConnection = linearLayout;
		this.loadingView = progressBar;
	}

	@Override
	public RelativeLayout getRoot()
	{
		return rootView;
	}
}
