package com.quavozo.taxbird.dataflow.observables

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmModel
import io.realm.RealmResults
import java.util.concurrent.ConcurrentHashMap

/**
 * Wraps a RealmResults and calls onNoListeners when the last tagged observer is removed.
 */
class RealmCollectionObservable<T: RealmModel>(
    private val results: RealmResults<T>,
    private val onNoListeners: () -> Unit
): ObservableData<List<T>> {

    private val observers = ConcurrentHashMap<String, ((List<T>) -> Unit)>()
    /**
     * Lazy so that one listener instance is shared by every add and remove call, since Realm
     * matches listeners by identity.
     */
    private val listener by lazy {
        OrderedRealmCollectionChangeListener<RealmResults<T>> { results, _ ->
            notifyObservers(results)
        }
    }

    init {
        if (!results.isValid) {
            throw IllegalArgumentException("The provided RealmResults is no longer valid, the Realm instance it belongs to is closed. It can no longer be observed for changes.")
        }
        // If already loaded, we trigger the initial notification immediately
        if (results.isLoaded) {
            // The observer map is still empty at this point, so this call reaches no one.
            notifyObservers(results)
        }
    }

    private fun notifyObservers(results: RealmResults<T>) {
        for ((_, observer) in observers) {
            observer.invoke(results)
        }
    }

    /**
     * Reusing a tag replaces the earlier action. On invalid results the call is silently ignored.
     */
    override fun observe(tag: String, action: (List<T>) -> Unit) {
        if (results.isValid) {
            observers[tag] = action
            results.addChangeListener(listener)
        }
    }

    override fun unObserve(tag: String) {
        if (results.isValid) {
            observers.remove(tag)
            // The single shared listener is detached only once no observers remain.
            // The size check also runs when the tag was never registered, so onNoListeners can
            // fire more than once.
            if (observers.size <= 0) {
                results.removeChangeListener(listener)
                onNoListeners()
            }
        }
    }

}
