package task

/** A task waiting to run (held by app.support.ResetHolder until cleared). */
interface PendingTask
