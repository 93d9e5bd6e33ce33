/*
 * Local stand-in for the radio's HTTP API, used by the start and the tests.
 *
 * Media the stand-in server makes in code (nothing is fetched): silent MPEG-1 Layer III frames for
 * the streams and the ad, and small solid-colour PNG images.
 */
package ru.sybeto.android.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

final class Media {

    /** Sample rate of every generated frame; 1152 samples a frame make 24 ms of audio. */
    static final int SAMPLE_RATE = 48000;

    static final int SAMPLES_PER_FRAME = 1152;

    /** MPEG-1 Layer III bit rates in kbit/s, by the header's bit-rate index (0 = free, unused). */
    private static final int[] BITRATES = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

    /** Fill colours of the generated images, picked by the hash of the image path. */
    private static final int[] COLOURS = {
            0xC62828, 0x1565C0, 0x2E7D32, 0xF9A825, 0x6A1B9A, 0x00838F, 0xEF6C00, 0x4E342E
    };

    private Media() {
    }

    /**
     * True if {@code kbps} is a bit rate an MPEG-1 Layer III frame header can name.
     */
    static boolean isBitrate(int kbps) {
        for (int i = 1; i < BITRATES.length; i++) {
            if (BITRATES[i] == kbps) {
                return true;
            }
        }
        return false;
    }

    /**
     * One silent frame: MPEG-1 Layer III, 48 kHz, mono, no CRC, no padding. The 17 bytes of side
     * information are zero (no Huffman data in either granule, so a decoder outputs silence) and
     * so is the rest of the frame. Length is 144 * bitrate / 48000 bytes (384 at 128 kbit/s).
     */
    static byte[] silentFrame(int kbps) {
        int index = 0;
        for (int i = 1; i < BITRATES.length; i++) {
            if (BITRATES[i] == kbps) {
                index = i;
            }
        }
        if (index == 0) {
            throw new IllegalArgumentException("no MPEG-1 Layer III bit rate: " + kbps);
        }
        final byte[] frame = new byte[144 * kbps * 1000 / SAMPLE_RATE];
        frame[0] = (byte) 0xFF;
        // sync, MPEG-1 (11), Layer III (01), no CRC (1)
        frame[1] = (byte) 0xFB;
        // bit-rate index, sample rate 48 kHz (01), no padding, private bit 0
        frame[2] = (byte) ((index << 4) | (1 << 2));
        // mono (11), mode extension 00, not copyrighted, original, no emphasis
        frame[3] = (byte) 0xC4;
        return frame;
    }

    /**
     * Number of frames that cover {@code seconds} of audio (rounded up).
     */
    static int framesFor(double seconds) {
        return (int) Math.ceil(seconds * SAMPLE_RATE / SAMPLES_PER_FRAME);
    }

    /**
     * A complete MP3 file of {@code seconds} of silence.
     */
    static byte[] silentMp3(int kbps, double seconds) {
        final byte[] frame = silentFrame(kbps);
        final int frames = framesFor(seconds);
        final byte[] file = new byte[frame.length * frames];
        for (int i = 0; i < frames; i++) {
            System.arraycopy(frame, 0, file, i * frame.length, frame.length);
        }
        return file;
    }

    /**
     * A {@code size} x {@code size} PNG (8-bit RGB) in one colour chosen by the hash of
     * {@code key}, a little darker towards the bottom.
     */
    static byte[] png(String key, int size) {
        final int rgb = COLOURS[(key.hashCode() & 0x7fffffff) % COLOURS.length];
        try {
            final ByteArrayOutputStream raw = new ByteArrayOutputStream();
            final DeflaterOutputStream deflater = new DeflaterOutputStream(raw, new Deflater(9));
            final byte[] row = new byte[1 + size * 3];
            for (int y = 0; y < size; y++) {
                // filter type 0 (none) at the start of every row
                row[0] = 0;
                final int shade = 100 - 30 * y / Math.max(1, size - 1);
                for (int x = 0; x < size; x++) {
                    row[1 + x * 3] = (byte) (((rgb >> 16) & 0xFF) * shade / 100);
                    row[2 + x * 3] = (byte) (((rgb >> 8) & 0xFF) * shade / 100);
                    row[3 + x * 3] = (byte) ((rgb & 0xFF) * shade / 100);
                }
                deflater.write(row);
            }
            deflater.close();

            final ByteArrayOutputStream header = new ByteArrayOutputStream();
            final DataOutputStream h = new DataOutputStream(header);
            h.writeInt(size);
            h.writeInt(size);
            // bit depth 8, colour type 2 (RGB), compression 0, filter 0, no interlace
            h.writeByte(8);
            h.writeByte(2);
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);

            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final DataOutputStream png = new DataOutputStream(out);
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            // only in-memory streams are used above
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        final byte[] typeBytes = type.getBytes("US-ASCII");
        final CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
