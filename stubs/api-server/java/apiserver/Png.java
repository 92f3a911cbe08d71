// Part of the REST API server stand-in: draws the images it serves.
package apiserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in artwork for the API server: a small PNG whose colour follows from the requested path, so
 * different images look different and the same path always gives the same picture.
 */
final class Png {
    static final int WIDTH = 160;
    static final int HEIGHT = 120;

    static byte[] forPath(String path) {
        int h = path.hashCode();
        int r = 64 + ((h >> 16) & 0x7f), g = 64 + ((h >> 8) & 0x7f), b = 64 + (h & 0x7f);
        // raw rows, each led by filter byte 0; a lighter band across the middle
        byte[] raw = new byte[HEIGHT * (1 + WIDTH * 3)];
        int p = 0;
        for (int y = 0; y < HEIGHT; y++) {
            raw[p++] = 0;
            boolean band = y >= HEIGHT / 3 && y < 2 * HEIGHT / 3;
            for (int x = 0; x < WIDTH; x++) {
                raw[p++] = (byte) (band ? Math.min(255, r + 60) : r);
                raw[p++] = (byte) (band ? Math.min(255, g + 60) : g);
                raw[p++] = (byte) (band ? Math.min(255, b + 60) : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(WIDTH);
            ih.writeInt(HEIGHT);
            ih.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
            chunk(data, "IHDR", ihdr.toByteArray());
            chunk(data, "IDAT", idat.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
