/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, reading
 * the image from a file descriptor, a stream or a byte buffer. Each public entry point wraps its
 * source in a small callback (OrientationParser or TypeParser) that runs one parser. A shared loop
 * (applyParsers or firstKnownType) calls that callback for each parser until one answers with
 * something other than -1 or UNKNOWN. Between attempts the source is restored: marked streams are
 * reset and the descriptor is rewound, so each parser reads from the same starting point.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class HeaderParserDispatch {
    /**
     * Each parser gets a fresh buffered stream, opened after rewindAndGet moves the descriptor
     * back to its start.
     */
    public static int getOrientationFromFd(final List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return HeaderParserDispatch.applyParsers(parsers, new OrientationParser() {
            @Override
            public int parse(final ImageHeaderParser parser) throws IOException {
                int orientation;
                InputStream stream = null;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    orientation = parser.getOrientation(stream, arrayPool);
                }
                catch(Throwable e) {
                    // The stream is still null if opening it threw; close failures are ignored so
                    // the original throwable is the one rethrown.
                    if(stream != null) {
                        try {
                            stream.close();
                        }
                        catch(IOException ignored) {
                        }
                    }

                    // The descriptor is rewound even on failure, leaving it at the start for the
                    // caller.
                    rewinder.rewindAndGet();
                    throw e;
                }

                // Reaching here means construction succeeded, so the stream is non-null.
                try {
                    stream.close();
                }
                catch(IOException ignored) {
                }

                // Rewinding after the read leaves the descriptor at its start, including when this
                // parser's answer ends the loop.
                rewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    public static int getOrientation(final List<ImageHeaderParser> parsers, InputStream stream, final ArrayPool arrayPool) throws IOException {
        if(stream != null) {
            // Mark and reset need mark support, which the pooled buffered wrapper supplies.
            if(!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, arrayPool);
            }

            // The read limit is 5 × 1024 × 1024 = 5242880 bytes; under the InputStream contract a
            // reset after reading further may fail.
            stream.mark(5242880);
            final InputStream markedStream = stream;
            return HeaderParserDispatch.applyParsers(parsers, new OrientationParser() {
                @Override
                public int parse(final ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getOrientation(markedStream, arrayPool);
                    }
                    finally {
                        // Resetting in finally puts the stream back at the mark whether the parser
                        // returned or threw.
                        markedStream.reset();
                    }
                }
            });
        }

        // A null stream gives -1, the same value as "no parser knew the orientation".
        return -1;
    }

    /**
     * Returns the first result that is not -1, or -1 for an empty list. For parsers [A → -1, B →
     * 6, C], it returns 6 and never calls C. A parser's exception ends the loop and propagates.
     */
    private static int applyParsers(List<ImageHeaderParser> parsers, final OrientationParser orientationParser) throws IOException {
        int orientation;
        int size = parsers.size();
        int i = 0;
        while(i < size) {
            orientation = orientationParser.parse(parsers.get(i));
            if(orientation != -1) {
                return orientation;
            }

            ++i;
        }

        return -1;
    }

    /**
     * Same descriptor handling as getOrientationFromFd, but each parser is asked for the image
     * type.
     */
    public static ImageHeaderParser.ImageType getTypeFromFd(final List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return HeaderParserDispatch.firstKnownType(parsers, new TypeParser() {
            @Override
            public ImageHeaderParser.ImageType parse(final ImageHeaderParser parser) throws IOException {
                ImageHeaderParser.ImageType type;
                InputStream stream = null;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    type = parser.getType(stream);
                }
                catch(Throwable e) {
                    if(stream != null) {
                        try {
                            stream.close();
                        }
                        catch(IOException ignored) {
                        }
                    }

                    rewinder.rewindAndGet();
                    throw e;
                }

                try {
                    stream.close();
                }
                catch(IOException ignored) {
                }

                rewinder.rewindAndGet();
                return type;
            }
        });
    }

    /**
     * Same mark-and-reset scheme as getOrientation, with UNKNOWN in place of -1.
     */
    public static ImageHeaderParser.ImageType getTypeFromStream(List<ImageHeaderParser> parsers, InputStream stream, final ArrayPool arrayPool) throws IOException {
        if(stream != null) {
            if(!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, arrayPool);
            }

            stream.mark(5242880);
            final InputStream markedStream = stream;
            return HeaderParserDispatch.firstKnownType(parsers, new TypeParser() {
                @Override
                public ImageHeaderParser.ImageType parse(final ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getType(markedStream);
                    }
                    finally {
                        markedStream.reset();
                    }
                }
            });
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Every parser is handed the same ByteBuffer instance; a null buffer yields UNKNOWN without
     * calling any parser.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if(buffer != null) {
            return HeaderParserDispatch.firstKnownType(parsers, new TypeParser() {
                @Override
                public ImageHeaderParser.ImageType parse(final ImageHeaderParser parser) throws IOException {
                    return parser.getType(buffer);
                }
            });
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Returns the first type that is not UNKNOWN, and UNKNOWN when the list is empty or no parser
     * recognises the image; exceptions propagate at once.
     */
    private static ImageHeaderParser.ImageType firstKnownType(List<ImageHeaderParser> parsers, final TypeParser typeParser) throws IOException {
        ImageHeaderParser.ImageType type;
        int size = parsers.size();
        int i = 0;
        while(i < size) {
            type = typeParser.parse(parsers.get(i));
            if(type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }

            ++i;
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * One parser attempt on a source fixed by the implementing closure; -1 means no answer.
     */
    private interface OrientationParser {
        int parse(ImageHeaderParser parser) throws IOException;
    }

    /**
     * One parser attempt on a fixed source; UNKNOWN means no answer, so the loop moves on.
     */
    private interface TypeParser {
        ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
    }
}
