package app.zip;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * An in-memory APK signing block: entries held as raw bytes with their headers, from which size()
 * and toBuffers() derive the length fields.
 */
public class ApkSigningBlock implements Cloneable {

    public final List<Pair<Integer, Extra>> entries = new ArrayList<>();
    /**
     * Passed unchanged to copies.
     */
    public final long offset;

    public ApkSigningBlock(long offset) {
        this.offset = offset;
    }

    /**
     * Returns the total number of bytes of this block, including the leading size
     * field and the footer.
     *
     * @return the byte size
     */
    public long size() {
        // Fixed part is 32 bytes: 8 for the leading size, 8 for the trailing size and 16 for the
        // magic.
        long size = 16 + 16;  // 8 for the leading size, 8 for the trailing size, 16 for the magic
        for (Pair<Integer, Extra> entry : entries) {
            size += entry.value.data.length;
        }
        return size;
    }

    /**
     * Sets a new entry in this store. If an entry with the same key already exists, it is
     * replaced with this new entry. The size and id are taken care of, so the data buffer
     * must not include any type of headers.
     *
     * @param id   The ID of the entry
     * @param data The data of the entry
     */
    public void putEntry(int id, byte[] data) {
        // Each entry is stored with an 8-byte length and a 4-byte id before the payload; the
        // length counts the id too, e.g. 5 data bytes give 17 total bytes and a stored length of
        // 9.
        int blockSize = 8 /* block size */ + 4 /* id */ + data.length;
        byte[] d = new byte[blockSize];
        ByteBuffer out = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
        out.putLong(blockSize - 8);
        out.putInt(id);
        out.put(data);

        Pair<Integer, Extra> newEntry = new Pair<>(id, new Extra(d));

        // replace the old value
        ListIterator<Pair<Integer, Extra>> iter = entries.listIterator();
        while (iter.hasNext()) {
            Pair<Integer, Extra> entry = iter.next();
            // Order is kept: a replaced entry stays in its old position, and new ids go at the
            // end.
            if (entry.key == id) {
                iter.set(newEntry);
                return;
            }
        }

        entries.add(newEntry);
    }

    public ByteBuffer[] toBuffers() {
        // One leading buffer, then one per entry, then a footer, in that order.
        ByteBuffer[] buffers = new ByteBuffer[entries.size() + 2];

        // add the leading size field
        long extraBlockSize = size() - 8 /* leading size field */;
        // The cast binds flip() to Buffer's method, which exists on every Java version; flipping
        // leaves each buffer at position 0, ready to read.
        buffers[0] = (ByteBuffer) ((Buffer) ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(extraBlockSize))
                .flip();

        // copy all the data buffers
        int index = 1;
        for (Pair<Integer, Extra> entry : entries) {
            // Wrapping shares the entry's array, so changing Extra.data later changes what these
            // buffers hold.
            buffers[index] = ByteBuffer.wrap(entry.value.data);
            index++;
        }

        // add the footer: size and magic
        buffers[index] = (ByteBuffer) ((Buffer) ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(extraBlockSize)
                .putLong(2334950737559900225L)
                .putLong(3617552046287187010L))
                .flip();

        return buffers;
    }

    public ApkSigningBlock copy() {
        ApkSigningBlock ret = new ApkSigningBlock(offset);
        for (Pair<Integer, Extra> entry : entries) {
            // Copies the list only; the Extra objects are shared with the source.
            ret.entries.add(new Pair<>(entry.key, entry.value));
        }
        return ret;
    }

    /**
     * Raw bytes of one entry, including its size and id header.
     */
    public static class Extra {
        public byte[] data;

        public Extra(byte[] data) {
            this.data = data;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // copy() never throws, so the declared exception never occurs.
        return copy();
    }
}
