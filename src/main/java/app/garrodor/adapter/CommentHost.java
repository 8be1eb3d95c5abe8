package app.garrodor.adapter;

/**
 * The screen that owns a CommentAdapter (the request detail); CommentClickListener reaches it to
 * cancel a comment.
 */
public interface CommentHost {
}
