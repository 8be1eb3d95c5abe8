/*
 * Holds a button, an edit text and a text view, each set once by the constructor. getRoot reports
 * the button's direct parent, which is null while the button is detached.
 */
package app.bindings.tax;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


final public class InputFormBinding implements androidx.viewbinding.ViewBinding
{
	public final Button button;

	public final EditText editText;

	public final TextView textView;

	public InputFormBinding(Button button, EditText editText, TextView textView)
	{
		this.button = button;
		this.editText = editText;
		this.textView = textView;
	}


    @Override
    public android.view.View getRoot() {
        return (android.view.View) button.getParent();
    }
}
