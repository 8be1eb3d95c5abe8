/*
 * Describes a renderer by name and track type and reports how it supports a given format; that
 * check may throw ExoPlaybackException.
 */
package app.support;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface RendererInfo {
    String getName();
    int getTrackType();
    int supportsFormat(com.google.android.exoplayer2.Format format) throws ExoPlaybackException;
}
