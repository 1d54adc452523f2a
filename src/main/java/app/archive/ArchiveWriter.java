/*
 * Writes each Exportable's stream into its own gzip-compressed file, named by getName, inside a
 * target directory. writeAll opens each stream, passes it to gzipCopy and closes it in finally. An
 * IOException on one entry skips only that entry, and the loop goes on with the next.
 */
package app.archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

abstract class ArchiveWriter {

    private static void gzipCopy(final InputStream input, final File output)
            throws IOException {
        if (input == null) {
            return;
        }

        final byte[] buffer = new byte[8192];
        GZIPOutputStream out = null;
        try {
            out = new GZIPOutputStream(new FileOutputStream(output));
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            for (int read = input.read(buffer); read > 0; read = input.read(buffer)) {
                out.write(buffer, 0, read);
            }
            // finish writes the gzip trailer so the file is complete before the stream is closed.
            out.finish();
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    static void writeAll(final File dir, final List<Exportable> exportables) {
        for (final Exportable e : exportables) {
            InputStream input = null;
            try {
                input = e.openStream();
                if (input != null) {
                    // FileOutputStream opens without append, so an existing file with the same
                    // name is overwritten.
                    gzipCopy(input, new File(dir, e.getName()));
                }
            } catch (final IOException ignored) {
                // an entry that cannot be written is skipped
            } finally {
                StreamUtils.closeQuietly(input);
            }
        }
    }
}
