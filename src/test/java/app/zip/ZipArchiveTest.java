/*
 * Builds a one-entry zip in memory, reads its end record by hand and stores the payload through
 * ZipArchive in two ways. It then checks the written file with java.util.zip and with raw byte
 * offsets. With a signing block, the block goes just before the central directory and the end
 * record gets the shifted offset. Without one, the payload becomes the zip comment.
 */
package app.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galralix.ddz.AppTestCase;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** A payload (a channel) written into an APK's signing block, or into its zip comment when it has none. */
public class ZipArchiveTest extends AppTestCase {

    private static final byte[] PAYLOAD = "{\"e\":\"ABC123\"}".getBytes(StandardCharsets.UTF_8);

    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** The end record of a zip without a comment: its last 22 bytes. */
    private static EndOfCentralDir endRecord(byte[] apk) {
        // The record sits at the tail only because apk() writes no comment; fields are read
        // little-endian at fixed offsets: entry counts at 8 and 10, directory size at 12,
        // directory offset at 16.
        ByteBuffer in = ByteBuffer.wrap(apk, apk.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
        EndOfCentralDir end = new EndOfCentralDir();
        end.entriesOnDisk = in.getShort(8);
        end.totalEntries = in.getShort(10);
        end.cdSize = in.getInt(12);
        end.startOffset = in.getInt(16);
        return end;
    }

    private static File write(byte[]... parts) throws IOException {
        File file = File.createTempFile("ddz", ".apk");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (byte[] part : parts) {
                out.write(part);
            }
        }
        return file;
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out);
        return out;
    }

    @Test
    public void payloadGoesIntoASigningBlockBeforeTheCentralDirectory() throws Exception {
        byte[] apk = apk();
        EndOfCentralDir end = endRecord(apk);
        int cd = (int) end.startOffset;
        ZipArchive archive = new ZipArchive(new ApkSigningBlock(cd), end);
        // The payload is set twice so that the first pair read back, which must hold PAYLOAD,
        // shows the later value replaced the earlier one.
        archive.setExtra("old".getBytes(StandardCharsets.UTF_8));
        archive.setExtra(PAYLOAD);
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        for (ByteBuffer part : archive.signingBlock.toBuffers()) {
            block.write(bytes(part));
        }
        // The central directory moves forward by the block's size, so the end record is written
        // with this offset or readers would look at the old position.
        long newCd = cd + archive.signingBlock.size();
        File file = write(Arrays.copyOfRange(apk, 0, cd), block.toByteArray(),
                Arrays.copyOfRange(apk, cd, apk.length - 22), bytes(end.toByteBuffer(newCd)));
        try (ZipFile zip = new ZipFile(file)) {
            assertEquals(3, zip.getEntry("classes.dex").getSize());
        }
        // read it back as an APK signing block reader does: size and magic just before the central directory
        ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("APK Sig Block 42", new String(Arrays.copyOfRange(in.array(), (int) newCd - 16, (int) newCd), StandardCharsets.US_ASCII));
        // The 8 bytes just before the 16-byte magic give the block size, which leaves out the
        // leading 8-byte size field, so the block starts at newCd - size - 8, where the same size
        // must appear.
        long size = in.getLong((int) newCd - 24);
        int start = (int) (newCd - size - 8);
        assertEquals(size, in.getLong(start));
        // Next comes the first pair: an 8-byte length covering a 4-byte id plus the value, then
        // the id, then the payload from start + 20.
        assertEquals(4 + PAYLOAD.length, in.getLong(start + 8));
        assertEquals(0x3AE21354, in.getInt(start + 16));
        assertArrayEquals(PAYLOAD, Arrays.copyOfRange(in.array(), start + 20, start + 20 + PAYLOAD.length));
        assertArrayEquals(PAYLOAD, archive.getExtra());
        archive.setExtra(null);
        assertNull(archive.getExtra());
    }

    @Test
    public void withoutASigningBlockThePayloadIsTheZipComment() throws Exception {
        byte[] apk = apk();
        EndOfCentralDir end = endRecord(apk);
        ZipArchive archive = new ZipArchive(null, end);
        archive.setExtra(PAYLOAD);
        // Only the entries and the rebuilt end record are written here, so the comment the zip
        // reader reports must come from the record's serialised form.
        File file = write(Arrays.copyOfRange(apk, 0, apk.length - 22), bytes(end.toByteBuffer(end.startOffset)));
        try (ZipFile zip = new ZipFile(file)) {
            assertEquals(new String(PAYLOAD, StandardCharsets.UTF_8), zip.getComment());
            assertEquals(3, zip.getEntry("classes.dex").getSize());
        }
        assertArrayEquals(PAYLOAD, archive.getExtra());
        archive.setExtra(null);
        // Cleared in this mode, getExtra gives an empty array, not the null of the signing-block
        // case.
        assertEquals(0, archive.getExtra().length);
    }
}
