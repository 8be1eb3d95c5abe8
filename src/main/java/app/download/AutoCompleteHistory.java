/*
 * Keeps a per-field search history as a JSON string list in PreferenceStore, keyed by
 * "autoComplete" plus the view id. setupAutoComplete loads that list into a dropdown adapter and
 * installs an editor-action listener. saveHistory puts the field's current text at the front of
 * the stored list.
 */
package app.download;

import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.config.PreferenceStore;

import com.valdevel.core.ValdevelApp;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function0;

public final class AutoCompleteHistory {
    public final String keyPrefix;

    public AutoCompleteHistory() {
        this.keyPrefix = "autoComplete";
    }

    public final ArrayList loadHistory(AppCompatAutoCompleteTextView view) {
        int viewId = view.getId();
        // With view id 42 the key is "autoComplete42", so each field id has its own list, and two
        // fields that share an id share one list.
        String key = this.keyPrefix + viewId;
        ArrayList out = new ArrayList();
        String s = PreferenceStore.getString(key);
        if (!TextUtils.isEmpty(s)) {
            try {
                StringListToken st = new StringListToken();
                ValdevelApp.instance.getClass();
                // Gson reads the JSON through the type from StringListToken; malformed JSON is
                // printed and leaves the returned list empty.
                Collection list = (Collection) ValdevelApp.getGson().fromJson(s, st.getType());
                out.addAll(list);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        return out;
    }

    public final void saveHistory(AppCompatAutoCompleteTextView view) {
        if (!TextUtils.isEmpty(view.getText())) {
            int viewId = view.getId();
            String key = this.keyPrefix + viewId;
            ArrayList list = loadHistory(view);
            // move the current text to the front and keep the history short
            if (list.size() > 0) {
                // Removing the current text first keeps it from appearing twice. If a 10-entry
                // list does not already hold the text, the entry at index 9 is dropped and the new
                // text is added at index 0, so the list stays at 10. If the text was already in
                // the list, the removal alone makes room.
                list.remove(view.getText().toString());
                if (list.size() == 10) list.remove(9);
            }
            list.add(0, view.getText().toString());
            ValdevelApp.instance.getClass();
            PreferenceStore.put(key, ValdevelApp.getGson().toJson(list));
        }
    }

    public final void setupAutoComplete(AppCompatAutoCompleteTextView view, Function0 onSearch) {
        // A fresh instance has the same prefix, so it reads the same stored list. The adapter
        // holds this snapshot, so entries saved later show only after setup runs again.
        ArrayList data = new AutoCompleteHistory().loadHistory(view);
        ArrayAdapter adapter = new ArrayAdapter(view.getContext(), android.R.layout.select_dialog_item, data);
        // AutoCompleteTextView applies a threshold of at least 1, so suggestions appear once one
        // character is typed.
        view.setThreshold(0);
        view.setAdapter(adapter);

        AppCompatAutoCompleteTextView v = view;
        AutoCompleteHistory history = this;
        view.setOnEditorActionListener(
                new AutoCompleteEditorActionListener(v, history, onSearch)
        );
    }
}
