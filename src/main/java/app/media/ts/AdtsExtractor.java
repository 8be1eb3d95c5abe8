/*
 * Handles a raw, unpacketized audio stream. sniff skips leading ID3 tags, then accepts the stream
 * after four consecutive frames that start with a fixed sync word and chain by their parsed sizes.
 * init registers one track from PesTrackReader and a SeekMap. read hands raw chunks straight to
 * that reader; seek clears trackStarted so the next read restarts the reader's packet.
 */
package app.media.ts;

import com.google.android.exoplayer2.upstream.AssetDataSource.AssetDataSourceException;
import com.google.android.exoplayer2.upstream.ContentDataSource.ContentDataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource.FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource.RawResourceDataSourceException;
import com.google.android.exoplayer2.upstream.UdpDataSource.UdpDataSourceException;

import audio.AdtsUtil;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.PositionHolder;
import extractor.SeekMap;
import output.ExtractorOutput;
import util.ByteData;

import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * Sniffs for frame sync words after any ID3 headers and feeds the raw stream to a single track reader.
 */
public final class AdtsExtractor implements Extractor {
    /**
     * Size of readBuffer and the most bytes one read call takes; longer frames simply span several
     * reads.
     */
    private static final int MAX_PACKET_SIZE = 2786;

    public final ByteData readBuffer;
    public final PesTrackReader pesReader;
    /**
     * Set once the first read has called startPacket, so later chunks continue the same packet
     * until seek clears it.
     */
    public boolean trackStarted;

    public AdtsExtractor() {
        pesReader = new PesTrackReader();
        readBuffer = new ByteData(MAX_PACKET_SIZE);
    }

    @Override
    public void seek() {
        trackStarted = false;
        pesReader.seek();
    }

    // Extractor implementation.
    @Override
    public boolean sniff(final ExtractorInput input) throws AssetDataSourceException,
            ContentDataSourceException, FileDataSourceException,
            HttpDataSourceException, RawResourceDataSourceException,
            UdpDataSourceException, EOFException, InterruptedIOException {
        // Skip any ID3 headers.
        final ByteData scratch = new ByteData(10);
        // Offset where audio data begins, after every ID3 tag seen.
        int startPosition = 0;
        while (true) {
            input.readFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            // ID3 tag
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            // Each tag is a 10-byte header plus a sync-safe body length. For example, a 1000-byte
            // body moves startPosition by 1010, and only the body is skipped because the header
            // was already peeked.
            int length = scratch.readSynchSafeInt();
            startPosition += 10 + length;
            input.advancePeekPosition(length, false);
        }
        // Start searching for sync words from the start of the audio data.
        input.peekPosition = 0;
        // Peeking restarts at offset 0 and jumps to startPosition, because the last loop pass had
        // already peeked 10 non-tag bytes.
        input.advancePeekPosition(startPosition, false);
        // Search up to 8192 bytes for four frames in a row.
        int headerPosition = startPosition;
        int validFramesSinceStart = 0;
        while (true) {
            input.readFully(scratch.data, 0, 6, false);
            scratch.setPosition(0);
            // On a matching sync word, the run is counted; if it has not yet reached four, the
            // peek jumps to the next frame header using the size parsed from the 6 peeked bytes.
            if (scratch.readUnsignedShort() == 2935) {
                if (++validFramesSinceStart >= 4) {
                    return true;
                }
                byte[] data = scratch.data;
                int frameSize;
                if (data.length < 6) {
                    // The frame size information is missing.
                    frameSize = -1;
                } else if ((data[5] & 0xF8) >> 3 > 10) {
                    // When the 5-bit field in byte 5 exceeds 10, the size comes from an 11-bit
                    // count in bytes 2 and 3, counted in pairs of bytes. For example, low bits 1
                    // and 0 give (256+1)*2 = 514.
                    frameSize = (((data[2] & 0x07) << 8 | data[3] & 0xFF) + 1) * 2;
                } else {
                    final byte b4 = data[4];
                    // Otherwise byte 4 splits into a 2-bit top field and a 6-bit code that
                    // AdtsUtil.getFrameSize turns into a byte count; a result of -1 makes sniff
                    // fail.
                    frameSize = AdtsUtil.getFrameSize((b4 & 0xC0) >> 6, b4 & 0x3F);
                }
                if (frameSize == -1) {
                    return false;
                }
                // The 6 header bytes are already peeked, so only the rest of the frame is skipped.
                input.advancePeekPosition(frameSize - 6, false);
            } else {
                // On a mismatch, the run resets and the search retries one byte further on. After
                // 8192 shifts past startPosition, the stream is rejected.
                validFramesSinceStart = 0;
                input.peekPosition = 0;
                if (++headerPosition - startPosition >= 8192) {
                    return false;
                }
                input.advancePeekPosition(headerPosition, false);
            }
        }
    }

    @Override
    public int read(final ExtractorInput input, final PositionHolder seekPosition)
            throws AssetDataSourceException,
            ContentDataSourceException, FileDataSourceException,
            HttpDataSourceException, RawResourceDataSourceException,
            UdpDataSourceException, EOFException, InterruptedIOException {
        // A short read is accepted; -1 marks end of input and is returned unchanged.
        final int bytesRead = input.read(readBuffer.data, 0, MAX_PACKET_SIZE);
        if (bytesRead == -1) {
            return -1;
        }

        // Feed whatever data we have to the reader, regardless of whether the read finished or not.
        readBuffer.setPosition(0);
        readBuffer.setLimit(bytesRead);

        if (!trackStarted) {
            // The packet is started only once, with flags 4 and time 0, so every later chunk
            // continues it.
            pesReader.startPacket(4, 0L);
            trackStarted = true;
        }
        pesReader.consume(readBuffer);
        // Returns 0 after every chunk, and seekPosition is never written.
        return 0;
    }

    @Override
    public void init(final ExtractorOutput extractorOutput) {
        final TrackInfo idGenerator = new TrackInfo(0, 1);
        pesReader.createTracks(extractorOutput, idGenerator);
        // endTracks follows the single createTracks call, so no other track is declared.
        extractorOutput.endTracks();
        extractorOutput.seekMap(new SeekMap(-9223372036854775807L));
    }
}
