package app.garrodor.adapter;

/**
 * The screen that owns an AttachmentAdapter (the request detail); its click listeners reach the
 * screen through the adapter's owner.
 */
public interface AttachmentOwner {
}
