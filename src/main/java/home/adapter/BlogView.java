package home.adapter;

/** A screen that shows a BlogAdapter list; the adapter's click listener opens the tapped post from it. */
public interface BlogView {
}
