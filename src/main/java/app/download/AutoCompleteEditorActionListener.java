/*
 * Reacts to the keyboard's Enter key or done action on an autocomplete field. It closes the
 * suggestion dropdown, hides the soft keyboard and then runs the optional onSearch function. The
 * history argument is accepted but not kept.
 */
package app.download;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.jvm.functions.Function0;

public final class AutoCompleteEditorActionListener implements TextView.OnEditorActionListener {
    public final AutoCompleteTextView view;
    public final Function0 onSearch;

    public AutoCompleteEditorActionListener(AppCompatAutoCompleteTextView view, AutoCompleteHistory history, Function0 onSearch) {
        this.view = view;
        this.onSearch = onSearch;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter key or the IME "done" action
        if ((event != null && event.getKeyCode() == 66) || actionId == 6) {
            AutoCompleteTextView view = this.view;
            view.dismissDropDown();
            InputMethodManager i = (InputMethodManager) view.getContext().getSystemService("input_method");
            // The field's own window token is used, so the keyboard is hidden for the window that
            // holds this field.
            i.hideSoftInputFromWindow(view.getWindowToken(), 2);
            Function0 fn = this.onSearch;
            if (fn != null) fn.invoke();
        }
        // Returning false leaves the event unconsumed, so the view's default editor-action
        // handling still runs after onSearch.
        return false;
    }
}
