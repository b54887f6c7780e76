/*
 * Wraps one untyped host object whose meaning depends on the constructor or caller that set it.
 * Each method casts host to the type it needs: a Context to build a U3.k_2 component graph, an
 * x5.d_2 to serialize a value, a u.b_2 map for stable view ids, a File for cached settings JSON,
 * and a v9.n_2 for get. The secondary constructors fill host with a provider chain, a collection
 * chosen by number, or a WorkDatabase.
 */
package app.core

import T.I_2
import T.U_2
import android.content.Context
import android.view.View
import androidx.work.impl.WorkDatabase
import org.json.JSONObject
import p3.v_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class AppServiceHub(@JvmField var host: Any? = null) : androidx.window.layout.r_2, u9.a_2<Any?> {
    /**
     * Fills the component's fields b through g in order. Later steps read c, d and e back from the
     * component, so each assignment must stay ahead of its reads. A null host throws
     * IllegalStateException, and a non-Context host fails the cast.
     */
    fun createComponent(): U3.k_2 {
        val applicationContext = (host as Context?) ?: throw IllegalStateException(
            Context::class.java.canonicalName + " must be set"
        )
        val component = U3.k_2()
        component.b = W3.a_2.a(U3.o_2.a_2.a)
        val contextProvider = H7.a_2(applicationContext, 6)
        component.c = contextProvider
        val contextDependency = V3.j(contextProvider, 0)
        component.d = W3.a_2.a(E7.i_2(contextProvider, contextDependency))
        val storedContext = component.c
        component.e = H7.a_2(storedContext, 8)
        val scopedContext = W3.a_2.a(V3.j(storedContext, 1))
        val storedWrapper = component.e
        // One shared provider fills several argument slots in the three parts below, so they all
        // receive the same instance.
        val sharedProvider = W3.a_2.a(D5.b_2(4, storedWrapper, scopedContext))
        component.f = sharedProvider
        val defaultValue = v_2(0)
        val workerContext = component.c
        val workerProvider = C1.h_2(workerContext, sharedProvider, defaultValue, 3)
        val executorProvider = component.b
        val dependencyProvider = component.d
        val uploadPart = B2.u_2(executorProvider, dependencyProvider, workerProvider, sharedProvider, sharedProvider)
        val schedulingPart = a4.k_2(
            workerContext,
            dependencyProvider,
            sharedProvider,
            workerProvider,
            executorProvider,
            sharedProvider,
            sharedProvider
        )
        val initializerPart = B2.n_2(executorProvider, sharedProvider, workerProvider, sharedProvider)
        // Only g keeps the combined upload, scheduling and initializer parts; the parts themselves
        // are not stored on the component.
        component.g = W3.a_2.a(C1.h_2(uploadPart, schedulingPart, initializerPart, 2))
        return component
    }
    fun serialize(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            // Failures other than IOException, such as a host that is not an x5.d_2, propagate to
            // the caller.
            val encoderConfig = host as x5.d_2
            val encoderContext = x5.e_2(stringWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
            encoderContext.g(value)
            encoderContext.i()
            encoderContext.b.flush()
        } catch (ignored: IOException) {
            // whatever was written so far is returned
        }
        return stringWriter.toString()
    }
    /** Returns a generated view id that stays the same for each [key], or -1 for a null key. */
    fun getViewId(key: String?): Int {
        if (key == null) {
            return -1
        }
        val idsByName = host as u.b_2<String, Any?>
        // For example, the first call with "header" stores a freshly generated id, and each later
        // call with "header" returns that same Int.
        val storedId = idsByName.getOrDefault(key, null)
        if (storedId == null) {
            // touches the shared view map before an id is generated
            val viewMap: WeakHashMap<View, U_2> = I_2.a
            var viewId = View.generateViewId()
            idsByName.put(key, viewId)
            return viewId
        }
        return (storedId as Number).toInt()
    }
    /** Reads the settings JSON cached in [host]; null when it is missing or unreadable. */
    fun readCachedSettings(): JSONObject? {

        var fileInputStream: FileInputStream? = null
        if (android.util.Log.isLoggable("FirebaseCrashlytics", android.util.Log.DEBUG)) {
            android.util.Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        try {
            val file = host as File
            if (file.exists()) {
                fileInputStream = FileInputStream(file)
                return JSONObject(k5.g_2.i(fileInputStream))
            }
            if (android.util.Log.isLoggable("FirebaseCrashlytics", android.util.Log.VERBOSE)) {
                android.util.Log.v(
                    "FirebaseCrashlytics",
                    "Settings file does not exist.",
                    null
                )
            }
            return null
        } catch (e: Exception) {
            android.util.Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // Runs on every path, including the returns inside try, so an opened stream is always
            // handed to k5.g_2.b.
            k5.g_2.b(fileInputStream, "Error while closing settings cache file.")
        }
    }

    /**
     * Returns whatever the v9.n_2 host yields; this holds only when host was set to a v9.n_2.
     */
    override fun get(): Any? {
        return (host as v9.n_2).getValue()
    }

    /**
     * Builds a chain of providers from the module, wrapping each with R4.b_2.a, and keeps the
     * outermost one as host.
     */
    constructor(module: E7.j) : this() {
        val moduleProvider = I6.c_2(module, 4)
        val derivedProvider = R4.b_2.a(I6.c_2(moduleProvider, 5))
        val pairedProvider = R4.b_2.a(D5.b_2(2, moduleProvider, derivedProvider))
        val wrappedProvider = R4.b_2.a(H7.a_2(moduleProvider, 2))
        val combinedProvider = R4.b_2.a(C1.h_2(pairedProvider, wrappedProvider, moduleProvider, 1))
        host = R4.b_2.a(H7.a_2(combinedProvider, 3))
    }

    constructor(kind: Int) : this() {
        // 10 gives a u.b_2 of the kind getViewId casts to, 11 a concurrent queue and 13 a list;
        // every other number, including 12, gives a LinkedHashMap.
        host = when (kind) {
            10 -> u.b_2<Any?, Any?>()
            11 -> ConcurrentLinkedQueue<Any?>()
            13 -> ArrayList<Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    constructor(workDatabase: WorkDatabase) : this() {
        host = workDatabase
    }

}
