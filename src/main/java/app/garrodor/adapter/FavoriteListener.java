package app.garrodor.adapter;

/** The screen that lists favourites with {@link FavoriteAdapter} (the favourites screen). */
public interface FavoriteListener {
}
