/*
 * Receives finished sections: initTrack prepares a track's output, then consume gets each
 * section's buffer.
 */
package app.media.ts;

import extractor.TrackOutputBuilder;
import util.ByteData;
import util.TrackIdGenerator;

public interface PacketConsumer {
    void consume(ByteData byteData);

    void initTrack(TrackIdGenerator trackIdGenerator, TrackOutputBuilder trackOutputBuilder, TrackInfo trackInfo);
}
