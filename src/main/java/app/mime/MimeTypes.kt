/*
 * Maps two file extensions to their MIME type strings.
 */
package app.mime

val MimeTypes: Map<String, String> =
    mapOf(
        Pair("mkv", "video/x-matroska"),
        Pair("glb", "model/gltf-binary"),
    )
