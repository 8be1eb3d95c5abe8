package app.support

/** What a pending task reports to (held by ResetHolder until cleared). */
interface TaskCallback
