// Stand-in for the Realm database (its native library runs only on Android and its Gradle plugin
// rewrites the model classes): an instance opened on a configuration's in-memory store.
package io.realm

import android.content.Context
import android.os.Looper
import java.io.Closeable

class Realm private constructor(val configuration: RealmConfiguration) : Closeable {
    internal val store get() = configuration.store

    var isClosed = false
        private set

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        return RealmQuery(this, clazz)
    }

    /** Stores a copy of [model]; a stored object with the same primary key makes it fail. */
    fun <E : RealmModel> copyToRealm(model: E): E = insert(model, update = false)

    /** Stores a copy of [model] in place of the stored object with the same primary key, if any. */
    fun <E : RealmModel> copyToRealmOrUpdate(model: E): E = insert(model, update = true)

    /** A copy of [model] detached from the store, free to change outside a transaction. */
    fun <E : RealmModel> copyFromRealm(model: E): E = Models.copy(model)

    fun <E : RealmModel> copyFromRealm(models: Iterable<E>): List<E> = models.mapTo(ArrayList()) { Models.copy(it) }

    /** Deletes every stored object of [clazz]. */
    fun delete(clazz: Class<out RealmModel>) {
        checkOpen()
        store.table(clazz).clear()
    }

    /**
     * Runs [transaction] as one write: its changes are committed when it returns (and the change
     * listeners of the classes it changed are called), or dropped when it throws.
     */
    fun executeTransaction(transaction: Transaction) {
        checkOpen()
        check(configuration.allowWritesOnUiThread || !onUiThread()) {
            "Running transactions on the UI thread has been disabled. It can be enabled by setting 'allowWritesOnUiThread(true)'."
        }
        store.write { transaction.execute(this) }
    }

    override fun close() {
        isClosed = true
        store.live.removeIf { it.realm === this }
    }

    internal fun checkOpen() = check(!isClosed) { "This Realm instance has already been closed, making it unusable." }

    internal fun checkQuery() {
        checkOpen()
        check(configuration.allowQueriesOnUiThread || !onUiThread()) {
            "Queries on the UI thread have been disabled. They can be enabled by setting 'allowQueriesOnUiThread(true)'."
        }
    }

    private fun onUiThread() = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()

    @Suppress("UNCHECKED_CAST")
    private fun <E : RealmModel> insert(model: E, update: Boolean): E {
        checkOpen()
        Models.checkRequired(model)
        val modelClass = model.javaClass
        val key = Models.primaryKey(modelClass)
        require(!update || key != null) { "A RealmObject with no @PrimaryKey cannot be updated: ${modelClass.simpleName}" }
        val table = store.table(modelClass)
        val stored = Models.copy(model)
        val index = if (key == null) -1 else table.indexOfFirst { Models.same(key.get(it), key.get(stored)) }
        if (index < 0) {
            table.add(stored)
        } else {
            require(update) { "Primary key value already exists: ${key!!.get(stored)} in ${modelClass.simpleName}" }
            table[index] = stored
        }
        return stored
    }

    companion object {
        private var appContext: Context? = null
        private var defaultConfiguration: RealmConfiguration? = null

        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext ?: context
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Realm =
            getInstance(checkNotNull(defaultConfiguration) { "No default RealmConfiguration was found. Call setDefaultConfiguration() first" })

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm {
            checkNotNull(appContext) { "Call `Realm.init(Context)` before creating a Realm instance" }
            return Realm(configuration)
        }
    }
}
