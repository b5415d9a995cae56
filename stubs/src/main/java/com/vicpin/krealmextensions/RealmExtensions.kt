// Stand-in for the Kotlin Realm extensions library (not served here): extension functions that
// query and write a model's class in the Realm store (the stand-in Realm) in one call. Queries
// return detached copies, which may be changed and saved again.
package com.vicpin.krealmextensions

import io.realm.Models
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import io.realm.RealmQuery
import java.util.concurrent.ConcurrentHashMap

/** Configurations registered for single model classes; other classes use the default one. */
object RealmConfigStore {
    private val configurations = ConcurrentHashMap<Class<out RealmModel>, RealmConfiguration>()

    fun init(modelClass: Class<out RealmModel>, configuration: RealmConfiguration) {
        configurations[modelClass] = configuration
    }

    fun fetchConfiguration(modelClass: Class<out RealmModel>): RealmConfiguration? = configurations[modelClass]
}

fun RealmConfiguration.realm(): Realm = Realm.getInstance(this)

private fun <T : RealmModel, R> T.withRealm(block: (Realm) -> R): R =
    (RealmConfigStore.fetchConfiguration(javaClass)?.realm() ?: Realm.getDefaultInstance()).use(block)

private fun <T : RealmModel> T.find(query: RealmQuery<T>.() -> Unit): List<T> =
    withRealm { it.copyFromRealm(it.where(javaClass).apply(query).findAll()) }

/** Every stored object of this class (an ArrayList). */
fun <T : RealmModel> T.queryAll(): List<T> = find {}

fun <T : RealmModel> T.query(query: RealmQuery<T>.() -> Unit): List<T> = find(query)

fun <T : RealmModel> T.queryFirst(query: RealmQuery<T>.() -> Unit = {}): T? =
    withRealm { realm -> realm.where(javaClass).apply(query).findFirst()?.let { realm.copyFromRealm(it) } }

fun <T : RealmModel> T.queryLast(query: RealmQuery<T>.() -> Unit = {}): T? = find(query).lastOrNull()

/** Stores this object, replacing the one with the same primary key where the class has one. */
fun <T : RealmModel> T.save() = listOf(this).saveAll()

/** Stores the objects in one transaction, as [save] does each. */
fun <T : RealmModel> Collection<T>.saveAll() {
    if (isEmpty()) return
    first().withRealm { realm ->
        realm.transaction { r ->
            if (first().isAutoIncrementPK()) initPk(r)
            forEach { if (it.hasPrimaryKey(r)) r.copyToRealmOrUpdate(it) else r.copyToRealm(it) }
        }
    }
}

fun <T : RealmModel> T.delete(query: RealmQuery<T>.() -> Unit) =
    withRealm { realm -> realm.transaction { it.where(javaClass).apply(query).findAll().deleteAllFromRealm() } }

fun <T : RealmModel> T.deleteAll() = withRealm { realm -> realm.transaction { it.delete(javaClass) } }

/** Runs [action] as one write transaction on this Realm. */
fun Realm.transaction(action: (Realm) -> Unit) = executeTransaction { action(it) }

/** Runs [action] as one write transaction on the default Realm; the extension calls inside it join it. */
fun executeTransaction(action: (Realm) -> Unit) = Realm.getDefaultInstance().use { it.transaction(action) }

@Suppress("UNUSED_PARAMETER")
fun <T : RealmModel> T.hasPrimaryKey(realm: Realm): Boolean = Models.primaryKey(javaClass) != null

/** Whether the class's primary key is a whole number that this object leaves unset, for [initPk] to assign. */
fun <T : RealmModel> T.isAutoIncrementPK(): Boolean {
    val key = Models.primaryKey(javaClass) ?: return false
    return key.type in WHOLE_NUMBER_KEYS && key.get(this) == null
}

/** Gives each object whose whole-number primary key is unset the next number after the largest stored or given one. */
fun <T : RealmModel> Collection<T>.initPk(realm: Realm) {
    val modelClass = firstOrNull()?.javaClass ?: return
    val key = Models.primaryKey(modelClass)?.takeIf { it.type in WHOLE_NUMBER_KEYS } ?: return
    var last = maxOf(
        realm.where(modelClass).max(key.name)?.toLong() ?: 0L,
        mapNotNull { key.get(it) as Number? }.maxOfOrNull { it.toLong() } ?: 0L
    )
    for (model in this) {
        if (key.get(model) != null) continue
        last++
        key.set(model, if (key.type == Long::class.javaObjectType) last else last.toInt())
    }
}

private val WHOLE_NUMBER_KEYS = setOf(Int::class.javaObjectType, Long::class.javaObjectType)
