/*
 * Builds PlaylistParser instances, either from a given main and media playlist or with the
 * no-argument constructor, and returns each one as a Parser.
 */
package app.playlist.tracking;

import nd.Parser;

public final class PlaylistFactory implements ParserFactory {
    @Override // app.playlist.tracking.ParserFactory
    public final Parser create(MainPlaylist mainPlaylist, MediaPlaylist mediaPlaylist) {
        return new PlaylistParser(mainPlaylist, mediaPlaylist);
    }

    @Override // app.playlist.tracking.ParserFactory
    public final Parser createDefault() {
        return new PlaylistParser();
    }
}
