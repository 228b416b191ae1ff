/*
 * File storage of the replacement backend server (stands in for the OSS bucket) and its images:
 * - PUT (raw body) or multipart POST of a file to any path under /oss stores it in memory; GET of the same
 *   path serves it back. createParameters.do hands the app its own base URL as endPoint and bucketName
 *   "oss", so the OSS SDK (path style for an IP endpoint) sends PUT /oss/<key> here.
 * - GET /img/<rrggbb>.png: a plain placeholder picture in one colour (seed data points its pictures here).
 * - GET /captcha/<id>.png: the image captcha, digits drawn in a 5x7 dot font.
 * - GET /qr.png?text=...: a QR code of the text (ZXing), for the user's and the meeting's QR codes.
 * - GET /files/<name>: the placeholder of the seeded media by its kind: <name>.wav a second of silence (audio courses,
 *   music), <name>.mp4 three seconds of one colour, H.264 in MP4 (JCodec; course videos, recordings), any other name
 *   (an app version's .apk, a document) a zip archive with one entry naming the file.
 * Files and pictures answer a "Range: bytes=..." request with that part (206 and Content-Range), as a file server does.
 */
package live.server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import org.jcodec.api.awt.AWTSequenceEncoder;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.Rational;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Storage {
    private static final Map<String, byte[]> files = new HashMap<>();
    private static byte[] video;
    private static final int[][] FONT = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
            {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
            {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}};

    static boolean serve(LiveServer s, HttpExchange ex, LiveServer.Req r, String contentType) throws IOException {
        String p = r.path;
        if (p.startsWith("/oss")) {
            if (r.method.equals("GET")) {
                byte[] b;
                synchronized (files) { b = files.get(p); }
                if (b == null) LiveServer.reply(ex, 404, new byte[0]);
                else {
                    ex.getResponseHeaders().set("Content-Type", guess(p));
                    file(ex, b);
                }
                return true;
            }
            byte[] b = contentType.startsWith("multipart/") ? firstPart(r.raw, contentType) : r.raw;
            synchronized (files) { files.put(p, b); }
            LiveServer.log(r.method + " " + p + " stored " + b.length + " bytes");
            ex.getResponseHeaders().set("ETag", "\"" + java.util.HexFormat.of().formatHex(md5(b)) + "\"");
            LiveServer.reply(ex, 200, ("{\"code\":200,\"msg\":\"ok\",\"message\":\"ok\",\"data\":\"" + r.base() + p + "\"}").getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (p.startsWith("/img/") && p.endsWith(".png")) {
            int rgb = Integer.parseInt(p.substring(5, 11), 16);
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
            png(ex, img);
            return true;
        }
        if (p.equals("/qr.png")) {
            BitMatrix m;
            try {
                m = new QRCodeWriter().encode(r.q.getOrDefault("text", ""), BarcodeFormat.QR_CODE, 240, 240);
            } catch (WriterException e) {
                throw new IOException(e);
            }
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            png(ex, img);
            return true;
        }
        if (p.startsWith("/files/")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            if (p.endsWith(".wav")) {
                AudioFormat f = new AudioFormat(8000, 8, 1, true, false);
                AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000]), f, 8000), AudioFileFormat.Type.WAVE, b);
            } else if (p.endsWith(".mp4")) {
                b.write(video());
            } else {
                try (ZipOutputStream zip = new ZipOutputStream(b)) {
                    zip.putNextEntry(new ZipEntry("README"));
                    zip.write(p.substring(7).getBytes(StandardCharsets.UTF_8));
                }
            }
            ex.getResponseHeaders().set("Content-Type", p.endsWith(".wav") ? "audio/wav" : p.endsWith(".apk") ? "application/vnd.android.package-archive" : guess(p));
            file(ex, b.toByteArray());
            return true;
        }
        if (p.startsWith("/captcha/")) {
            String text;
            synchronized (s.db) { text = s.db.captchas.get(p.substring(9).replace(".png", "")); }
            if (text == null) {
                LiveServer.reply(ex, 404, new byte[0]);
                return true;
            }
            BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 44; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, 0xEEF3FA);
            for (int c = 0; c < text.length(); c++)
                for (int row = 0; row < 7; row++)
                    for (int col = 0; col < 5; col++)
                        if ((FONT[text.charAt(c) - '0'][row] >> (4 - col) & 1) == 1)
                            for (int dy = 0; dy < 4; dy++) for (int dx = 0; dx < 4; dx++)
                                img.setRGB(10 + c * 27 + col * 4 + dx, 8 + row * 4 + dy, 0x1F3A93);
            png(ex, img);
            return true;
        }
        return false;
    }

    /** The page count of a stored document, by its URL: the slides of a .pptx, else 1. */
    static int pages(String url) {
        String path = url.replaceFirst("^[a-z]+://[^/]*", "");
        byte[] b;
        synchronized (files) { b = files.get(path.startsWith("/oss") ? path : "/oss" + path); }
        int n = 0;
        if (b != null)
            try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(b))) {
                for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) if (e.getName().matches("ppt/slides/slide\\d+\\.xml")) n++;
            } catch (IOException e) {
                n = 0; // not a .pptx
            }
        return Math.max(1, n);
    }

    /** Three seconds of one colour, H.264 in MP4, made once. */
    private static synchronized byte[] video() throws IOException {
        if (video == null) {
            ByteBufferSeekableByteChannel out = ByteBufferSeekableByteChannel.writeToByteBuffer(java.nio.ByteBuffer.allocate(1 << 20));
            AWTSequenceEncoder encoder = new AWTSequenceEncoder(out, Rational.R(5, 1));
            BufferedImage img = new BufferedImage(160, 96, BufferedImage.TYPE_3BYTE_BGR);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, 0x1F3A93);
            for (int i = 0; i < 15; i++) encoder.encodeImage(img);
            encoder.finish();
            video = new byte[(int) out.size()];
            out.getContents().get(video);
        }
        return video;
    }

    /** The object URL settings for createParameters.do (OssBean). */
    static JsonObject ossBean(LiveServer.Req r, Db db) {
        return Db.obj("AccessKeyId", "LOCAL" + db.random(8), "AccessKeySecret", db.random(16), "SecurityToken", db.random(24),
                "Expiration", "2099-12-31T00:00:00Z", "bucketName", "oss", "endPoint", r.base() + "/",
                "url", r.base() + "/oss/");
    }

    private static byte[] md5(byte[] b) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(b);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void png(HttpExchange ex, BufferedImage img) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        file(ex, b.toByteArray());
    }

    /** A file as a file server sends it: a request for a byte range ("Range: bytes=a-" or "a-b") gets that part (206). */
    private static void file(HttpExchange ex, byte[] b) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)")
                .matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (!m.matches() || Long.parseLong(m.group(1)) >= b.length) {
            LiveServer.reply(ex, 200, b);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? b.length - 1 : (int) Math.min(b.length - 1, Long.parseLong(m.group(2)));
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        LiveServer.reply(ex, 206, java.util.Arrays.copyOfRange(b, from, to + 1));
    }

    private static String guess(String p) {
        String l = p.toLowerCase();
        return l.endsWith(".png") ? "image/png" : l.endsWith(".jpg") || l.endsWith(".jpeg") ? "image/jpeg"
                : l.endsWith(".mp4") ? "video/mp4" : l.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
    }

    /** The content of the first part of a multipart body. */
    private static byte[] firstPart(byte[] raw, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
