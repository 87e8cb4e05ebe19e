/*
 * Pairs an optional APK signing block with an end-of-central-directory record and keeps one byte
 * payload in whichever of the two applies. setExtra and getExtra use the signing block whenever it
 * exists and fall back to the record's comment only when it is null. clone duplicates both parts,
 * so replacing the payload of the copy through setExtra leaves the original unchanged.
 */
package app.zip;

import java.util.Iterator;

/**
 * Stores a byte payload either as an id-keyed entry in the APK signing block or, when there is
 * none, as the end-record comment.
 */
public class ZipArchive implements Cloneable {

    public final EndOfCentralDir endRecord;
    /**
     * Null means the archive has no signing block, and the comment is used instead.
     */
    public final ApkSigningBlock signingBlock;
    public ZipArchive(ApkSigningBlock signingBlock, EndOfCentralDir endRecord) {
        this.endRecord = endRecord;
        this.signingBlock = signingBlock;
    }

    public void setExtra(byte[] extra) {
        if (signingBlock != null) {
            // A null payload removes every entry carrying this id, not only the first; an empty
            // array is instead stored as an entry holding only its 12-byte header.
            if (extra == null) {
                Iterator<Pair<Integer, ApkSigningBlock.Extra>> iter = signingBlock.entries.iterator();
                while (iter.hasNext()) {
                    Pair<Integer, ApkSigningBlock.Extra> entry = iter.next();
                    if (entry.key == 987894612) {
                        iter.remove();
                    }
                }
            } else {
                // putEntry adds the size and id header and replaces an existing entry in place, so
                // the order of entries is kept.
                signingBlock.putEntry(987894612, extra);
            }
        } else {
            // Null and empty payloads both become the shared EMPTY array.
            endRecord.comment = (extra == null || extra.length == 0) ? EndOfCentralDir.EMPTY : extra;
        }
    }

    public byte[] getExtra() {
        if (signingBlock != null) {
            for (Iterator<Pair<Integer, ApkSigningBlock.Extra>> iter = signingBlock.entries.iterator(); iter.hasNext(); ) {
                Pair<Integer, ApkSigningBlock.Extra> entry = iter.next();
                if (entry.key != 987894612) {
                    continue;
                }
                byte[] data = entry.value.data;
                // skip the 8-byte size and 4-byte id header
                int start = 8 + 4;
                // A 5-byte payload is stored as 17 bytes, and 17 minus 12 returns those 5 bytes.
                byte[] extraData = new byte[data.length - start];
                System.arraycopy(data, start, extraData, 0, extraData.length);
                return extraData;
            }
            // With no matching entry this returns null, while the comment path returns EMPTY after
            // a cleared payload.
            return null;
        } else {
            // Returns the stored array itself, so writing into it changes the record's comment.
            return endRecord.comment;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The signing block copy gets a new entry list that holds the same Extra objects, so
        // putEntry or a removal on the copy does not touch the original's list.
        return new ZipArchive(signingBlock == null ? null : signingBlock.copy(), endRecord.copy());
    }
}
