package io.linereader;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines of text from an {@link InputStream}.
 */
public final class LineReader implements Closeable
{
	/**
	 * The unread bytes are buffer[start, end). When start >= end, nothing buffered is left to
	 * scan.
	 */
	public final        Charset     charset;
	public final        InputStream stream;
	public              byte[]      buffer;
	public              int         start;
	public              int         end;

	/**
	 * Constructs a new {@code LineReader} with the default buffer size (8 kB).
	 *
	 * @param inputStream The input stream to read from.
	 * @param charset     The charset to use when decoding.
	 *
	 * @throws java.lang.NullPointerException If the input stream or the charset is null.
	 */
	public LineReader(
		final InputStream inputStream,
		final Charset charset
	)
	{
		this(inputStream, 8192, charset);
	}

	/**
	 * Constructs a new {@code LineReader}.
	 *
	 * @param inputStream The input stream to read from.
	 * @param capacity    The buffer size.
	 * @param charset     The charset to use when decoding.
	 *
	 * @throws java.lang.NullPointerException     If the input stream or the charset is null.
	 * @throws java.lang.IllegalArgumentException If the buffer size is negative or the
	 *                                            charset is not supported.
	 */
	public LineReader(
		final InputStream inputStream,
		final int capacity,
		final Charset charset
	)
	{
		if (inputStream == null | charset == null)
		{
			throw new NullPointerException();
		}

		if (capacity < 0)
		{
			throw new IllegalArgumentException("capacity <= 0");
		}

		// Only a charset equal to StandardCharsets.US_ASCII is accepted. Any other charset throws.
		if (!charset.equals(StandardCharsets.US_ASCII))
		{
			throw new IllegalArgumentException("Unsupported encoding");
		}

		stream = inputStream;
		this.charset = charset;
		buffer = new byte[capacity];
	}

	/**
	 * Reads the next line of text. A line ends at {@code '\n'}.
	 *
	 * @return The line.
	 *
	 * @throws java.io.EOFException If the end of the stream is reached before a line ends.
	 * @throws java.io.IOException  If the reader is already closed or another
	 *                              IOException occurs.
	 */
	public final String readLine()
		throws IOException
	{
		// Locks on the stream so readLine and close on this reader cannot interleave their updates
		// to the buffer and positions.
		synchronized (stream)
		{
			final byte[] buffer = this.buffer;
			if (buffer == null)
			{
				throw new IOException("LineReader is closed");
			}

			// Refills only when every buffered byte is consumed, because a refill overwrites the
			// buffer from index 0.
			if (start >= end)
			{
				final int required = buffer.length;
				final int read;

				read = stream.read(buffer, 0, required);
				if (read == -1)
				{
					throw new EOFException();
				}

				start = 0;
				end = read;
			}

			for (int i = start; i != end; i++)
			{
				if (this.buffer[i] == '\n')
				{
					final String result;
					final int    start = this.start;
					int          end   = i;

					// A '\r' just before the '\n' is dropped, so "ab\r\n" yields "ab". An empty
					// line stays empty.
					if (end != start && this.buffer[end - 1] == '\r')
					{
						end--;
					}

					result = new String(this.buffer, start, end - start, charset.name());
					// The next call resumes after the '\n'. Bytes past it stay buffered.
					this.start = (i + 1);
					return result;
				}
			}

			// No '\n' is among the buffered bytes, so they are copied out and reading continues
			// until one arrives. The size hint is the pending byte count plus 80.
			final LineBuffer out = new LineBuffer(this, (end - start) + 80);

			while (true)
			{
				out.write(this.buffer, start, end - start);
				end = -1;

				final byte[] buffer2  = this.buffer;
				final int    required = buffer2.length;
				final int    read;

				// If the stream ends before a '\n', this throws and the bytes gathered in out are
				// lost.
				read = stream.read(buffer2, 0, required);
				if (read == -1)
				{
					throw new EOFException();
				}

				start = 0;
				end = read;

				for (int i = 0; i != end; i++)
				{
					if (this.buffer[i] == '\n')
					{
						if (i != start)
						{
							out.write(this.buffer, start, i - start);
						}

						start = i + 1;
						return out.toString();
					}
				}
			}
		}
	}

	/**
	 * Closes the reader. This implementation closes the underlying stream.
	 *
	 * @throws java.io.IOException If an error occurs attempting to close this reader.
	 */
	@Override
	public final void close()
		throws IOException
	{
		synchronized (stream)
		{
			// A null buffer marks the reader closed, so a second close does not close the stream
			// again.
			if (buffer != null)
			{
				buffer = null;
				stream.close();
			}
		}
	}
}
