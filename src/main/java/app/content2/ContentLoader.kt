/*
 * Reads per-item JSON content from the app's assets, picking the file by device language and
 * falling back to English. It also builds asset paths for exercise sounds.
 */
package app.content2

import android.content.Context
import app.core.DeviceInfo
import org.json.JSONException
import org.json.JSONObject
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class ContentLoader(
    private val context: Context,
    private val deviceHelper: DeviceInfo)
{
    @Throws(IOException::class, JSONException::class)
    fun loadContent(root: String, id: String): JSONObject? {
        var jsonStream: InputStream
        try {
            val language = deviceHelper.language
            // For root "exercises", id "12" and language "de", this opens
            // exercises/12/content_de.json; only a missing file triggers the English fallback.
            jsonStream = context.assets.open("$root/$id/content_$language.json")
        } catch (e: FileNotFoundException) {
            // Fall back to the English content
            try {
                jsonStream = context.assets.open("$root/$id/content_en.json")
            } catch (ignored: Exception) {
                // Null means that neither the localized file nor the English file could be opened.
                return null
            }
        }
        // Reads the asset in one call sized by available(); malformed JSON then throws
        // JSONException to the caller.
        val jsonStr = ByteArray(jsonStream.available())
        jsonStream.read(jsonStr)
        jsonStream.close()
        return JSONObject(String(jsonStr, Charsets.UTF_8))
    }

    /**
     * Always points to the English sound file, whatever the device language.
     */
    fun getSoundPath(root: String, exerciseId: String): String = "$root/$exerciseId/sound_en.mp3"

}
