/*
 * Holds a pending task and its callback; clear drops both references.
 */
package app.support;

import task.PendingTask;

public final class ResetHolder {
    public TaskCallback secondary;
    public PendingTask primary;

    public final void clear() {
        primary = null;
        secondary = null;
    }
}
