/*
 * Decodes a single video frame into a pooled bitmap. Two options choose the frame:
 * targetFrameOption holds a time in microseconds, where -1 means the retriever's default frame,
 * and frameOptionKey holds an optional retrieval mode that is passed straight to
 * MediaMetadataRetriever. Each option's key updater feeds its value into the cache-key digest, so
 * requests for different frames get different keys. decode opens a retriever on the source
 * descriptor, picks the frame call from those options, releases the retriever, closes the
 * descriptor and wraps the bitmap in a pool-backed resource.
 */
package com.bumptech.glide.load.resource.bitmap;

import loader.ImageLoader;

import decoding.DecodeOption;
import decoding.DecodeOptions;
import decoding.SourceDecoder;

import engine.DecodedResource;

import pool.BitmapStore;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import bitmaps.PooledBitmapResource;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class VideoBitmapDecoder implements SourceDecoder {
    public static final DecodeOption<Long> targetFrameOption;
    public static final DecodeOption<Integer> frameOptionKey;

    public static final class Placeholder {}
    public static final Placeholder placeholder;

    static {
        // -1 selects the retriever's default frame
        Long defaultValue = -1L;
        // Writes the key bytes and then the frame time as eight big-endian bytes. Two requests
        // that differ only in frame time therefore produce different digests. One buffer serves
        // every call, so its reuse is guarded by a lock.
        DecodeOption.KeyUpdater longUpdater = new DecodeOption.KeyUpdater() {

            public final ByteBuffer buffer = ByteBuffer.allocate(8);

            @Override
            public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                Long frame = (Long) value;
                messageDigest.update(keyBytes);
                // Resetting the position to 0 makes putLong fill bytes 0 to 7 again. Without the
                // reset, a second call would start at position 8 and throw
                // BufferOverflowException.
                synchronized (this.buffer) {
                    ((Buffer) this.buffer).position(0);
                    messageDigest.update(this.buffer.putLong(frame.longValue()).array());
                }
            }
        };
        targetFrameOption = new DecodeOption<>("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame", defaultValue, longUpdater);
        Integer defaultValue2 = null;
        DecodeOption.KeyUpdater intUpdater = new DecodeOption.KeyUpdater() {

            public final ByteBuffer buffer = ByteBuffer.allocate(4);

            @Override
            public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                Integer option = (Integer) value;
                // A null mode adds nothing to the digest, not even the key bytes, so the null
                // default leaves the cache key as if the option were absent.
                if (option != null) {
                    messageDigest.update(keyBytes);
                    synchronized (this.buffer) {
                        ((Buffer) this.buffer).position(0);
                        messageDigest.update(this.buffer.putInt(option.intValue()).array());
                    }
                }
            }
        };
        frameOptionKey = new DecodeOption<>("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption", defaultValue2, intUpdater);
        placeholder = new Placeholder();
    }

    public final Placeholder placeholderRef;
    public final BitmapStore bitmapPool;

    public VideoBitmapDecoder(Context context) {
        // Takes the bitmap pool from the ImageLoader instance for this context.
        this(ImageLoader.get(context).bitmapPool);
    }

    public VideoBitmapDecoder(BitmapStore bitmapPool2) {
        bitmapPool = bitmapPool2;
        placeholderRef = placeholder;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
        // Accepts every source. A source that is not a ParcelFileDescriptor fails the cast with
        // ClassCastException rather than returning false.
        return true;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
        long frameTimeMicros = options.get(targetFrameOption).longValue();
        // Only -1 is allowed below zero: -1 passes, 0 passes, and -5 throws
        // IllegalArgumentException.
        if (frameTimeMicros < 0 && frameTimeMicros != -1) {
            throw new IllegalArgumentException(strings.StringHelper.concat(frameTimeMicros, "Requested frame must be non-negative, or DEFAULT_FRAME, given: "));
        }
        Integer frameOption = options.get(frameOptionKey);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap frameAtTime;
        try {
            mediaMetadataRetriever.setDataSource(parcelFileDescriptor.getFileDescriptor());
            // For -1 the no-argument call is used and any mode is ignored. For a time t with no
            // mode, getFrameAtTime(t) is called; with mode m, getFrameAtTime(t, m) is called.
            frameAtTime = frameTimeMicros == -1
                    ? mediaMetadataRetriever.getFrameAtTime()
                    : frameOption == null
                    ? mediaMetadataRetriever.getFrameAtTime(frameTimeMicros)
                    : mediaMetadataRetriever.getFrameAtTime(frameTimeMicros, frameOption.intValue());
        } catch (RuntimeException e) {
            // Retriever failures that surface as RuntimeException are rethrown as IOException, the
            // method's declared failure type.
            throw new IOException(e);
        } finally {
            // Runs in finally, so the retriever is released whether the frame call returned or
            // threw.
            mediaMetadataRetriever.release();
        }
        parcelFileDescriptor.close();
        // When the retriever yields no frame, the caller receives null rather than a resource.
        if (frameAtTime == null) {
            return null;
        }
        // Wraps the bitmap together with bitmapPool into the returned resource.
        return new PooledBitmapResource(bitmapPool, frameAtTime);
    }
}
