// Stand-in for SVGAPlayer's SVGAParser: reads an SVGA file (2.x: deflated protobuf; 1.x: zip with movie.spec) for its frame rate and frame count and reports it on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is not kept, so no disk cache is made or used, unlike SVGAPlayer's parser.
     */
    public SVGAParser(Context context) {
    }

    /**
     * The cacheKey is ignored, so every call reads and parses the stream again. SVGAPlayer's
     * parser looks the key up in its cache first.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
            boolean closeInputStream) {
        new Thread(() -> {
            SVGAVideoEntity entity = null;
            try {
                entity = parse(readAll(inputStream));
            } catch (IOException | RuntimeException e) {
                entity = null;
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            report(entity, callback);
        }, "SVGAParser").start();
    }

    /**
     * The URL is downloaded afresh on every call, with no cached copy, unlike SVGAPlayer's parser,
     * which caches what it fetched.
     */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        new Thread(() -> {
            SVGAVideoEntity entity;
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                try (InputStream in = connection.getInputStream()) {
                    entity = parse(readAll(in));
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            report(entity, callback);
        }, "SVGAParser").start();
    }

    private void report(SVGAVideoEntity entity, ParseCompletion callback) {
        handler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity parse(byte[] data) throws IOException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                ZipEntry e;
                while ((e = zip.getNextEntry()) != null) {
                    if (e.getName().equals("movie.spec")) {
                        // Only the fps and frame count are taken from movie.spec, so the entity
                        // passed to onComplete carries no images, sprites or audio. The library's
                        // entity holds all of them for drawing.
                        JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                        return new SVGAVideoEntity(movie.optInt("fps", 20), movie.optInt("frames", 0));
                    }
                }
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
            throw new IOException("no movie.spec");
        }
        return parseMovieEntity(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
    }

    /** MovieEntity: field 2 is params, whose fields 3 (fps) and 4 (frames) are varints. */
    private static SVGAVideoEntity parseMovieEntity(byte[] movie) throws IOException {
        // As with the zip path, only the params' fps and frames are read; image and sprite fields
        // are skipped, whereas the library decodes them into the entity.
        ProtoReader r = new ProtoReader(movie, 0, movie.length);
        while (r.more()) {
            int key = (int) r.varint();
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int len = (int) r.varint();
                ProtoReader p = new ProtoReader(movie, r.pos, r.pos + len);
                int fps = 20, frames = 0;
                while (p.more()) {
                    int k = (int) p.varint();
                    if ((k & 7) == 0 && (k >>> 3 == 3 || k >>> 3 == 4)) {
                        int v = (int) p.varint();
                        if (k >>> 3 == 3) {
                            fps = v;
                        } else {
                            frames = v;
                        }
                    } else {
                        p.skip(k & 7);
                    }
                }
                return new SVGAVideoEntity(fps, frames);
            }
            r.skip(key & 7);
        }
        throw new IOException("no movie params");
    }

    private static final class ProtoReader {
        final byte[] b;
        int pos;
        final int end;

        ProtoReader(byte[] b, int pos, int end) {
            if (end > b.length) {
                throw new IllegalArgumentException("truncated");
            }
            this.b = b;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() throws IOException {
            long v = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated");
                }
                int c = b[pos++] & 0xff;
                v |= (long) (c & 0x7f) << shift;
                if (c < 0x80) {
                    return v;
                }
            }
            throw new IOException("bad varint");
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: {
                    int len = (int) varint();
                    pos += len;
                    break;
                }
                case 5: pos += 4; break;
                default: throw new IOException("wire type " + wireType);
            }
        }
    }
}
