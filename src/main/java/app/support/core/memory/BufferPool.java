package app.support.core.memory;

import java.util.ArrayDeque;

/** Byte buffers of one size, handed out again once given back. */
public final class BufferPool {
    private final int size;
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public BufferPool(int size) {
        this.size = size;
    }

    public synchronized byte[] obtain() {
        byte[] buffer = free.poll();
        return buffer != null ? buffer : new byte[size];
    }

    public synchronized void release(byte[] buffer) {
        if (buffer != null && buffer.length == size) free.push(buffer);
    }
}
