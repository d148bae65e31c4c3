/*
 * Part of the stand-in for the app's server (stubs/): reads a multipart/form-data body, as OkHttp
 * writes it for settings/update.php, into its parts. The body is read as ISO-8859-1, which maps
 * each byte to one char and back, so file parts keep their bytes.
 */
package com.example.stubs

internal class Part(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

internal fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
    if (!contentType.startsWith("multipart/form-data", ignoreCase = true)) fail(400, "multipart/form-data is expected")
    val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim().removeSurrounding("\"")
    if (boundary.isEmpty()) fail(400, "The multipart boundary is missing")
    // Preamble, then one chunk per part ("\r\n" headers "\r\n\r\n" content "\r\n"), then the closing "--".
    return String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).takeWhile { !it.startsWith("--") }.map { raw ->
        val chunk = raw.removePrefix("\r\n").removeSuffix("\r\n")
        val headers = chunk.substringBefore("\r\n\r\n").split("\r\n").associate {
            it.substringBefore(':').trim().lowercase() to it.substringAfter(':', "").trim()
        }
        val disposition = headers["content-disposition"].orEmpty()
        Part(
            name = param(disposition, "name") ?: fail(400, "A multipart part has no name"),
            filename = param(disposition, "filename"),
            contentType = headers["content-type"],
            bytes = chunk.substringAfter("\r\n\r\n", "").toByteArray(Charsets.ISO_8859_1)
        )
    }
}

private fun param(disposition: String, key: String): String? =
    Regex("""(?:^|;)\s*$key="([^"]*)"""").find(disposition)?.groupValues?.get(1)
