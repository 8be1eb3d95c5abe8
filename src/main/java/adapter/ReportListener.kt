package adapter

/** What listens to the tax object's monthly report list (the screen that shows it). */
interface ReportListener
