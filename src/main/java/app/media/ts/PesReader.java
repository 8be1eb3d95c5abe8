package app.media.ts;

import java.util.Arrays;

import extractor.TrackOutputBuilder;
import util.ByteData;
import util.CrcUtil;
import util.TrackIdGenerator;

/**
 * Reassembles length-prefixed sections from stream payloads, checks their CRC when flagged
 * and hands each complete section to the consumer.
 */
public final class PesReader implements ElementaryStreamReader {
    public final PacketConsumer consumer;
    public final ByteData pesBuffer;
    public boolean hasCrc;
    public int payloadSize;
    /**
     * Bytes of the current section held in pesBuffer, header included. A value of 0 means a new
     * section starts.
     */
    public int bytesRead;
    /**
     * While this is set, data is dropped until a payload unit start gives a section boundary.
     */
    public boolean waitingForStart;

    public PesReader(PacketConsumer consumer) {
        this.consumer = consumer;
        pesBuffer = new ByteData(32);
    }

    @Override
    public void seek() {
        waitingForStart = true;
    }

    @Override
    public void consume(int flags, final ByteData data) {
        int expectedBytesRead = -1;
        // Bit 0 of flags marks a payload unit start. Its first byte is a pointer to where the
        // section begins.
        boolean hasPayloadUnitStart = (flags & 1) != 0;
        if (hasPayloadUnitStart) {
            final int pointerByte = data.readUnsignedByte();
            expectedBytesRead = data.position + pointerByte;
        }
        if (waitingForStart) {
            if (!hasPayloadUnitStart) {
                return;
            }
            waitingForStart = false;
            // Skips the tail of a section whose start was never seen.
            data.setPosition(expectedBytesRead);
            bytesRead = 0;
        }
        while (data.bytesLeft() > 0) {
            if (bytesRead < 3) {
                // We're still reading the PES header.
                if (bytesRead == 0) {
                    // Zero data was read when reading the PES header in previous calls to consume.
                    int nextByte = data.readUnsignedByte();
                    // Steps back so the byte is only peeked. It is read again as part of the
                    // header.
                    data.setPosition(data.position - 1);
                    if (nextByte == 0xFF) {
                        // This data looks like padding only.
                        waitingForStart = true;
                        return;
                    }
                }
                // Attempt to read the remaining PES header data.
                int headerBytesAvailable = Math.min(data.bytesLeft(), 3 - bytesRead);
                // The three header bytes may span several calls, and each piece lands at its
                // offset in pesBuffer.
                data.readBytes(bytesRead, headerBytesAvailable, pesBuffer.data);
                bytesRead += headerBytesAvailable;
                if (bytesRead == 3) {
                    // We've finished reading the PES header. Parse the CRC flag and payload size.
                    pesBuffer.setPosition(0);
                    pesBuffer.setLimit(3);
                    // Skip the first byte.
                    pesBuffer.skipBytes(1);
                    final int b1 = pesBuffer.readUnsignedByte();
                    final int b2 = pesBuffer.readUnsignedByte();
                    hasCrc = (b1 & 0x80) != 0;
                    // A 12-bit length plus the three header bytes. With b1 = 0x81 and b2 = 0x2C
                    // this gives (256 | 44) + 3 = 303, with a CRC.
                    payloadSize = ((b1 & 0x0F) << 8 | b2) + 3;
                    if (pesBuffer.data.length < payloadSize) {
                        // The largest possible size is 0xFFF + 3 = 4098, so the cap never cuts a
                        // section short. A 32 byte buffer grows to 303 for that section.
                        int newBufferSize = Math.min(4098, Math.max(payloadSize, pesBuffer.data.length * 2));
                        if (newBufferSize > pesBuffer.data.length) {
                            pesBuffer.data = Arrays.copyOf(pesBuffer.data, newBufferSize);
                        }
                    }
                }
            } else {
                // Read as much payload data as we have, up to payloadSize.
                final int payloadBytesAvailable = Math.min(data.bytesLeft(), payloadSize - bytesRead);
                data.readBytes(bytesRead, payloadBytesAvailable, pesBuffer.data);
                bytesRead += payloadBytesAvailable;
                if (bytesRead == payloadSize) {
                    // We've finished reading the packet payload.
                    if (hasCrc) {
                        // A zero result over the whole section, trailing CRC included, counts as
                        // intact. Anything else drops the section and waits for a new start.
                        if (CrcUtil.computeCrc(0, payloadSize, 0xFFFFFFFF, pesBuffer.data) != 0) {
                            // The CRC is incorrect. The data is corrupt. Discard it.
                            waitingForStart = true;
                            return;
                        }
                        pesBuffer.setLimit(payloadSize - 4); // Exclude the CRC field.
                    } else {
                        pesBuffer.setLimit(payloadSize);
                    }
                    pesBuffer.setPosition(0);
                    consumer.consume(pesBuffer);
                    // Resetting here lets further sections in the same payload be parsed by the
                    // loop.
                    bytesRead = 0;
                }
            }
        }
    }

    @Override
    public void createTracks(
            final TrackIdGenerator idGenerator, final TrackOutputBuilder output, final TrackInfo trackInfo) {
        consumer.initTrack(idGenerator, output, trackInfo);
        // Nothing is consumed until the first payload unit start after track setup.
        waitingForStart = true;
    }
}
