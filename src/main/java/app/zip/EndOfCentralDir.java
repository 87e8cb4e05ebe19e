/*
 * Holds the fields of a ZIP end-of-central-directory record and writes them as a little-endian
 * buffer, and copy and clone give field-by-field duplicates.
 */
package app.zip;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Representation of the end of the central directory header.
 */
public class EndOfCentralDir implements Cloneable {
    /**
     * One shared empty array that serves as the default comment; ZipArchive also assigns it for a
     * null or empty payload.
     */
    public static final byte[] EMPTY = new byte[0];
    public long reserved;
    public int diskNumber;
    public int cdStartDisk;
    public int entriesOnDisk;
    public int totalEntries;
    public long cdSize;
    public long startOffset;
    // stringLength (short)
    // optional comment
    public byte[] comment = EMPTY;

    public ByteBuffer toByteBuffer(long centralDirOffset) {
        // The record is 22 fixed bytes plus the comment, so a 5-byte comment gives 27 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(22 + comment.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(0x06054b50);
        buffer.putShort((short) diskNumber);
        buffer.putShort((short) cdStartDisk);
        buffer.putShort((short) entriesOnDisk);
        buffer.putShort((short) totalEntries);
        // These casts keep only the low 32 bits, just as the short casts above keep only the low
        // 16.
        buffer.putInt((int) cdSize);
        // The offset written comes from the argument rather than from a field.
        buffer.putInt((int) centralDirOffset);
        buffer.putShort((short) comment.length);
        buffer.put(comment);
        ((Buffer) buffer).flip();
        return buffer;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    /**
     * The clone is shallow, so the copy shares its comment array with the original until one of
     * them is given a new array.
     */
    public EndOfCentralDir copy() {
        try {
            return (EndOfCentralDir) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
