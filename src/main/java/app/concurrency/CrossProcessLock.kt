/*
 * Lets a single holder class play several unrelated roles, keeping two values in primary and
 * secondary and picking its behavior from kind. Its main role is cross-process locking. createLock
 * opens a lock file in the app's files directory and locks its channel, returning a kind-0
 * instance. unlock then releases that lock and closes the channel. Other constructors set up the
 * other roles: a memory cache that reports puts, hits and misses to a tracker; a per-class
 * serializer cache; pooled byte-stream helpers; a property delegate and lazy value; and factories
 * for a service client and a runtime core.
 */
package app.concurrency

import android.content.Context
import android.util.Log

import bytes.PooledByteStreams
import cache.CacheTracker
import cache.MemoryCache
import classcache.CacheEntry
import classcache.ClassValueStore
import classcache.EntryFactory
import classcache.SoftSlot
import collection.IndexedMap
import common.Condition
import holders.ContextHolder
import inject.ObjectProvider
import keys.ClassPairKey
import memory.ChunkPool
import memory.PooledByteBuffer
import memory.PooledOutputStream
import provider.InstanceProvider
import ref.CountedReference
import runtime.RuntimeCore
import runtime.Scheduler
import runtime.SchedulerFactory
import runtime.Uploader
import serial.Serializer
import shared.ServiceClient
import shared.ServiceOptions
import supply.ValueSupplier
import timing.Clock
import util.Pair
import wiring.ComponentRef
import work.Initializer

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.io.Serializable
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayDeque
import java.util.ConcurrentModificationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Holds two values whose meaning depends on [kind]; a lock made by [createLock]
 * has kind 0, with the channel in [primary] and the file lock in [secondary].
 */
class CrossProcessLock(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : InstanceProvider, ValueSupplier, MemoryCache {

    /**
     * The parameter named first is stored in primary and second in secondary, so the argument
     * order is the reverse of the main constructor's.
     */
    constructor(second: Any?, first: Serializable?, kind: Int) : this(kind, first, second)

    /**
     * Only kind 8 gets fresh containers here: an AtomicReference in primary and the IndexedMap
     * that putResourceClasses fills in secondary. Every other kind starts with both values null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            8 -> {
                primary = AtomicReference<Any?>()
                secondary = IndexedMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 6 keeps the executor in primary and a new, empty ArrayDeque in secondary.
     */
    constructor(executor: Executor) : this(6, executor, ArrayDeque<Any?>())

    /**
     * Kind 11 backs readBuffer, readBufferSized and newOutputStream, with the chunk pool in
     * primary and the stream copier in secondary.
     */
    constructor(pool: ChunkPool?, pooledByteStreams: PooledByteStreams) : this(11, pool, pooledByteStreams)

    /**
     * Kind 10 caches in a ConcurrentHashMap keyed by Java class, and any other kind uses a
     * ClassValueStore. The compute function goes in primary, where lookup calls it on a miss.
     */
    constructor(kind: Int, compute: (KClass<*>) -> Serializer?) : this(
        kind,
        compute,
        if (kind == 10) ConcurrentHashMap<Class<*>, Any>() else ClassValueStore<Any?>()
    )

    /**
     * Kind 13 keeps a no-argument function in primary. get uses it as the lazy initializer, and
     * setValue uses it as the change callback.
     */
    constructor(initializer: (() -> Any?)?) : this(13, initializer, null)

    /**
     * Delegates straight to the wrapped cache; unlike cache and get, it tells the tracker nothing.
     */
    override fun removeAll(predicate: Condition?): Int {
        return (primary as MemoryCache).removeAll(predicate)
    }

    /**
     * The tracker hears of the put before the wrapped cache stores it.
     */
    override fun cache(key: Any?, reference: CountedReference?): CountedReference? {
        (secondary as CacheTracker).onPut(key)
        return (primary as MemoryCache).cache(key, reference)
    }

    /**
     * The wrapped cache's null or non-null result alone decides whether the tracker records a miss
     * or a hit.
     */
    override fun get(key: Any?): CountedReference? {
        val reference = (primary as MemoryCache).get(key)
        val tracker = secondary as CacheTracker
        if (reference == null) {
            tracker.onMiss(key)
        } else {
            tracker.onHit(key)
        }
        return reference
    }

    /**
     * On the kind-9 path, a cleared soft reference in the class's slot makes getOrSet build a new
     * entry through EntryFactory, which receives this holder.
     */
    fun lookup(key: KClass<*>): Serializer? {
        when (kind) {
            9 -> {
                val slot = (secondary as ClassValueStore<*>).get(key.java) as SoftSlot
                val cached = slot.reference.get()
                val entry = (cached ?: slot.getOrSet(EntryFactory(this, key))) as CacheEntry<*>
                return entry.value as Serializer?
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = secondary as ConcurrentHashMap<Class<*>, Any>
                val type = key.java
                var entry: Any? = map[type]
                // Because a null serializer is wrapped in a CacheEntry, a class whose compute
                // result was null is not computed again.
                if (entry == null) {
                    @Suppress("UNCHECKED_CAST")
                    entry = CacheEntry((primary as (KClass<*>) -> Serializer?).invoke(key))
                    // When two threads miss at once, both compute, but only the first entry stored
                    // is kept, and putIfAbsent hands it back to the loser so that both return the
                    // same entry.
                    val previous = map.putIfAbsent(type, entry)
                    if (previous != null) {
                        entry = previous
                    }
                }
                return (entry as CacheEntry<*>).value as Serializer?
            }
        }
    }

    /**
     * Property-delegate read: returns secondary, the value last stored by setValue.
     */
    fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return secondary
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // For kind 1, equality means being a Pair whose first and second equal primary and
            // secondary as strings; other kinds compare by identity.
            1 -> other is Pair<*, *> &&
                other.first == primary as String? &&
                other.second == secondary as String?
            else -> super.equals(other)
        }
    }

    fun readBuffer(inputStream: InputStream): PooledByteBuffer {
        val pool = primary as ChunkPool
        // The initial capacity is the pool's first bucket size; readBufferSized lets the caller
        // choose it instead.
        val stream = PooledOutputStream(pool, pool.bucketSizes[0])
        try {
            (secondary as PooledByteStreams).copy(inputStream, stream)
            return stream.toByteBuffer()
        } finally {
            // The stream is closed on success and on failure alike, after the buffer has been
            // taken from it.
            stream.close()
        }
    }

    fun readBufferSized(inputStream: InputStream, initialCapacity: Int): PooledByteBuffer {
        val stream = PooledOutputStream(primary as ChunkPool, initialCapacity)
        try {
            (secondary as PooledByteStreams).copy(inputStream, stream)
            return stream.toByteBuffer()
        } finally {
            stream.close()
        }
    }

    fun newOutputStream(): PooledOutputStream {
        val pool = primary as ChunkPool
        return PooledOutputStream(pool, pool.bucketSizes[0])
    }

    override fun hashCode(): Int {
        return when (kind) {
            1 -> {
                val first = primary as String?
                val second = secondary as String?
                (first?.hashCode() ?: 0) xor (second?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    fun putResourceClasses(firstClass: Class<*>?, secondClass: Class<*>?, classes: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val map = secondary as IndexedMap<Any?, Any?>
        // Writes are serialized by locking on the map itself.
        synchronized(map) {
            map.put(ClassPairKey(firstClass, secondClass), classes)
        }
    }

    // Function to unlock
    fun unlock() {
        // The lock is released before its channel is closed; an IOException from either step is
        // logged and not rethrown.
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e(TAG, "encountered error while releasing, ignoring", e)
        }
    }

    fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // The value is compared with !=, that is with equals, so storing an equal value neither
        // replaces it nor fires the callback.
        if (secondary != value) {
            secondary = value
            @Suppress("UNCHECKED_CAST")
            (primary as () -> Any?).invoke()
        }
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "Pair{" + (primary as String?) + " " + (secondary as String?) + "}"
            else -> super.toString()
        }
    }

    override fun provide(): Any? {
        // The context comes from the component's holder and the options from the nested provider;
        // a new ServiceClient is built on each call.
        val context = ((primary as ComponentRef).component as ContextHolder).context as Context
        val options = (secondary as InstanceProvider).provide()
        return ServiceClient(context, options as ServiceOptions)
    }

    override fun get(): Any? {
        return when (kind) {
            4 -> {
                // Kind 4 builds a new RuntimeCore on each call, with a fresh Condition and Clock,
                // the shared scheduler instance, an uploader from the provider in primary, and the
                // initializer in secondary.
                val condition = Condition()
                val clock = Clock()
                val scheduler = SchedulerFactory.InstanceHolder.INSTANCE.get()
                val uploader = (primary as ObjectProvider).get()
                RuntimeCore(condition, clock, scheduler as Scheduler, uploader as Uploader, secondary as Initializer)
            }
            else -> {
                // Computes the value once and keeps it in [secondary].
                if (secondary == null) {
                    @Suppress("UNCHECKED_CAST")
                    secondary = (primary as () -> Any?).invoke()
                }
                val value = secondary
                // A null value, whether the initializer returned it or setValue stored it, ends in
                // this exception. Such a result is not kept, so the next call runs the initializer
                // again.
                if (value == null) {
                    throw ConcurrentModificationException("Set to null by another thread")
                }
                value
            }
        }
    }

    companion object {
        private val TAG: kotlin.String = "CrossProcessLock"

        // Function for creating the lock
        @JvmStatic
        fun createLock(context: Context): CrossProcessLock? {
            // Both are declared outside the try so the cleanup below can release whatever was
            // acquired before a failure.
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file =
                    File(context.filesDir, "generatefid.lock")
                // Mode "rw" creates the lock file if it does not exist yet.
                channel = RandomAccessFile(file, "rw").getChannel()
                // Blocks until no other process holds a lock on the file; an overlapping lock
                // already held in this JVM throws OverlappingFileLockException instead.
                lock = channel.lock()
                return CrossProcessLock(0, channel, lock)
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are ignored
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e(TAG, "encountered error while creating and acquiring the lock, ignoring", e)
            }
            // Reached only after a swallowed failure: partial resources are freed quietly and null
            // is returned, so callers must cope with getting no lock.
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }
    }
}
