package app.adapter;

/** The screen that owns an inbox list; a row's click reaches it through the adapter. */
public interface InboxCallback {
}
