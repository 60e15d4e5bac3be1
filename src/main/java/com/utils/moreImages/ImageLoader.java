package com.utils.moreImages;

/**
 * The contact lists' picture loader: one shared instance, a fixed number of loading threads and
 * the order (first in first out, or last in first out) queued pictures are taken in.
 */
public class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader instance;

    private final int threadCount;
    private final Type type;

    private ImageLoader(int threadCount, Type type) {
        this.threadCount = threadCount;
        this.type = type;
    }

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, type);
        }
        return instance;
    }
}
