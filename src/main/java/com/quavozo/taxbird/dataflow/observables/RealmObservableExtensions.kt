package com.quavozo.taxbird.dataflow.observables

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults

/**
 * Returns an [ObservableData] of type [List] of [T].
 * Automatically closes the realm instance it is opened on when it is no longer being listened to.
 */
fun <T: RealmModel> getObservableList(query: (Realm) -> RealmQuery<T>): ObservableData<List<T>> {
    // This instance is owned by the returned observable and closed through onNoListeners.
    val defaultInstance = Realm.getDefaultInstance()
    // The async query may not be loaded yet, so the first values arrive through the change
    // listener.
    val results: RealmResults<T> = query(defaultInstance).findAllAsync()
    return results.asObservable { defaultInstance.close() }
}

fun <T: RealmModel> RealmResults<T>.asObservable(onNoListeners: () -> Unit): ObservableData<List<T>> {
    return RealmCollectionObservable(this, onNoListeners)
}
