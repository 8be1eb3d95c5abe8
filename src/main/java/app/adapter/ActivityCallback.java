package app.adapter;

/** The screen that owns an activity list; a row's click reaches it through the adapter. */
public interface ActivityCallback {
}
