package valdevel.ui.list;

/** The screen that lists drafts with {@link DraftListAdapter} (the draft list screen). */
public interface DraftListCallback {
}
