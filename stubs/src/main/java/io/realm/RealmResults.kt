// Stand-in for Realm's live results (the Realm database can't run on the JVM): the rows a query
// matched, a list that is queried again, and its change listeners called, after a committed write
// changes the rows' class.
package io.realm

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

fun interface OrderedRealmCollectionChangeListener<T> {
    fun onChange(results: T, changeSet: OrderedCollectionChangeSet)
}

/** Passed to the change listeners; says only that the results changed. */
interface OrderedCollectionChangeSet

class RealmResults<E : RealmModel> internal constructor(
    internal val realm: Realm,
    private val query: RealmQuery<E>
) : AbstractList<E>() {
    private class Registration<E : RealmModel>(
        val listener: OrderedRealmCollectionChangeListener<RealmResults<E>>,
        val handler: Handler?
    )

    @Volatile private var rows: List<E> = query.rows()
    private val registrations = CopyOnWriteArrayList<Registration<E>>()

    internal val modelClass get() = query.modelClass

    override val size get() = rows.size

    override fun get(index: Int): E = rows[index]

    /** False once the Realm instance these results came from is closed. */
    val isValid get() = !realm.isClosed

    val isLoaded get() = loaded
    @Volatile internal var loaded = true

    /** The listener is called on this thread's looper, if it has one, else on the writing thread. */
    fun addChangeListener(listener: OrderedRealmCollectionChangeListener<RealmResults<E>>) {
        realm.checkOpen()
        if (registrations.none { it.listener === listener }) {
            registrations += Registration(listener, Looper.myLooper()?.let { Handler(it) })
        }
        if (store().none { it === this }) store() += this
        if (!loaded) {
            loaded = true
            Handler(Looper.myLooper() ?: Looper.getMainLooper()).post { refresh() }
        }
    }

    fun removeChangeListener(listener: OrderedRealmCollectionChangeListener<RealmResults<E>>) {
        registrations.removeIf { it.listener === listener }
        if (registrations.isEmpty()) store().removeIf { it === this }
    }

    /** Deletes the rows that match the query; runs inside a write transaction. */
    fun deleteAllFromRealm(): Boolean {
        realm.checkOpen()
        return realm.store.table(modelClass).removeAll { query.matches(it) }
    }

    internal fun refresh() {
        if (!isValid) return
        rows = query.rows()
        for (registration in registrations) {
            val handler = registration.handler
            if (handler == null || handler.looper == Looper.myLooper()) registration.listener.onChange(this, CHANGED)
            else handler.post { if (isValid) registration.listener.onChange(this, CHANGED) }
        }
    }

    private fun store() = realm.store.live

    private companion object {
        val CHANGED = object : OrderedCollectionChangeSet {}
    }
}
