package app.config

import com.zipoapps.premiumhelper.configuration.toto.TotoConfigRepository
import kotlinx.coroutines.CoroutineScope

// Lists every stored preference as "key : value", one entry per line.
fun allPreferencesLambda(repository: TotoConfigRepository): suspend CoroutineScope.() -> String =
    {
        val all = repository.a.all
        val sb = StringBuilder()
        for ((key, value) in all) {
            // Every entry, including the last, ends with a newline; an empty store gives an empty
            // string.
            sb.append("$key : $value")
            sb.append('\n')
        }
        sb.toString()
    }
