package app.garrodor.adapter;

/**
 * The screen a DataSourceAdapter belongs to (the data-source list); its row listeners cast it back
 * to that screen.
 */
public interface PrivaRaHost {
}
