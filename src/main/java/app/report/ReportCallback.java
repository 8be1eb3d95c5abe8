package app.report;

/**
 * The screen that hosts a MineralAdapter; its rows reach the screen through it.
 */
public interface ReportCallback {
}
