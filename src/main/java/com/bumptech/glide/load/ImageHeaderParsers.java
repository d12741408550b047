/*
 * Asks an ordered list of header parsers, in turn, for an image's orientation or type and returns
 * the first answer that is not "unknown". Parsers earlier in the list take priority. The stream
 * overloads wrap a stream that lacks mark support in a pooled buffered stream, then mark it once.
 * They reset it after every parser, so each parser reads from the same starting byte. The
 * ByteBuffer overload passes the same buffer object to every parser and does no rewinding.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParsers {
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if(is == null) {
            return -1;
        }
        if(!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The read limit is 5 * 1024 * 1024 = 5,242,880 bytes. Under the InputStream mark
        // contract, reset is not guaranteed once a parser reads further than that.
        is.mark(5 * 1024 * 1024);
        int size = parsers.size();
        for(int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            }
            catch(Throwable throwable) {
                // The stream is reset before the throwable is rethrown unchanged, so it is back at
                // the mark even when a parser fails.
                is.reset();
                throw throwable;
            }
            // A result of -1 means this parser could not tell. For example, the first parser
            // returns -1 and the stream is reset, then the second returns 6, and 6 is returned
            // after a reset.
            if(orientation != -1) {
                is.reset();
                return orientation;
            }
            is.reset();
        }
        // An empty list, or a list in which every parser returned -1, gives -1.
        return -1;
    }

    public static ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if(is == null) {
            return ImageType.UNKNOWN;
        }
        if(!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5 * 1024 * 1024);
        int size = parsers.size();
        for(int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType type;
            try {
                type = parser.getType(is);
            }
            catch(Throwable throwable) {
                is.reset();
                throw throwable;
            }
            // UNKNOWN moves on to the next parser, the same way -1 does for orientation.
            if(type != ImageType.UNKNOWN) {
                is.reset();
                return type;
            }
            is.reset();
        }
        return ImageType.UNKNOWN;
    }

    public static ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if(byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for(int i = 0; i < size; ++i) {
            // There is no reset between parsers here, unlike the stream overload.
            ImageType type = parsers.get(i).getType(byteBuffer);
            if(type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }
}
