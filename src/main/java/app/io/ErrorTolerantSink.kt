package app.io

import Ca.A_2
import Ca.d_2
import Ca.j
import java.io.IOException

/**
 * Forwarding sink that reports the first I/O failure to [onError] and
 * silently ignores every later write, flush and close.
 */
class ErrorTolerantSink(
    delegate: A_2,
    val onError: (IOException) -> Unit
) : j(delegate) {

    var failed = false

    override fun write(source: d_2, byteCount: Long) {
        if (failed) {
            // Drain the bytes anyway so the caller's source is consumed exactly as if the write
            // had succeeded.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            // Set before onError so a callback that writes, flushes or closes again is ignored
            // rather than reported twice.
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        if (failed) return

        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        if (failed) return

        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
