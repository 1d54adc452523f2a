/*
 * One export entry: a name, a section format and a content stream.
 */
package app.archive;

import app.payload.ExportPayload;

import java.io.InputStream;

interface Exportable {
    String getName();

    ExportPayload.Section.Format getFormat();

    InputStream openStream();
}
