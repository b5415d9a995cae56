// Stand-in for the Realm database's storage (its native library runs only on Android): in-memory
// tables keyed by model class, with write transactions, and reflection on the model classes' fields.
package io.realm

import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

/**
 * Committed tables are never changed in place: a write transaction works on copies of the tables it
 * touches (seen by reads on its own thread) and swaps them in on commit, so other threads see
 * either all of a transaction or none of it. Writers take turns; a write started inside another on
 * the same thread joins it.
 */
internal class Store {
    private class Transaction(val tables: HashMap<Class<*>, List<RealmModel>>) {
        val changed = HashSet<Class<*>>()
    }

    private val writeLock = ReentrantLock()
    private val open = ThreadLocal<Transaction?>()
    @Volatile private var committed: Map<Class<*>, List<RealmModel>> = emptyMap()
    /** Results with change listeners, refreshed after a commit changes their class. */
    val live = CopyOnWriteArrayList<RealmResults<*>>()

    fun rows(modelClass: Class<*>): List<RealmModel> = (open.get()?.tables ?: committed)[modelClass].orEmpty()

    /** The table to change in the open write transaction of this thread. */
    @Suppress("UNCHECKED_CAST")
    fun table(modelClass: Class<*>): MutableList<RealmModel> {
        val transaction = checkNotNull(open.get()) { "Cannot modify managed objects outside of a write transaction." }
        if (transaction.changed.add(modelClass)) transaction.tables[modelClass] = rows(modelClass).toMutableList()
        return transaction.tables[modelClass] as MutableList<RealmModel>
    }

    /** Runs [block] in a write transaction: commits when it returns, discards its writes when it throws. */
    fun write(block: () -> Unit) {
        if (open.get() != null) return block()
        val changed: Set<Class<*>>
        writeLock.lock()
        try {
            val transaction = Transaction(HashMap(committed))
            open.set(transaction)
            block()
            committed = transaction.tables
            changed = transaction.changed
        } finally {
            open.set(null)
            writeLock.unlock()
        }
        live.filter { it.modelClass in changed }.forEach { it.refresh() }
    }
}

/** Reflection on model classes: their stored fields, primary key, copies and checks. */
internal object Models {
    private val fieldsByClass = ConcurrentHashMap<Class<*>, Map<String, Field>>()

    fun fields(modelClass: Class<*>): Map<String, Field> = fieldsByClass.getOrPut(modelClass) {
        val fields = LinkedHashMap<String, Field>()
        generateSequence(modelClass) { it.superclass }
            .takeWhile { it != RealmObject::class.java && it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) }
            .forEach { it.isAccessible = true; fields.putIfAbsent(it.name, it) }
        fields
    }

    fun field(modelClass: Class<*>, name: String): Field = fields(modelClass)[name]
        ?: throw IllegalArgumentException("Invalid field name: '$name' in class ${modelClass.simpleName}")

    fun primaryKey(modelClass: Class<*>): Field? = fields(modelClass).values.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

    /** Whether [value] can be compared with [field] (numbers of any kind compare with number fields). */
    fun accepts(field: Field, value: Any): Boolean {
        val type = field.type.kotlin.javaObjectType
        return type.isInstance(value) || (value is Number && Number::class.java.isAssignableFrom(type))
    }

    fun same(a: Any?, b: Any?) = if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    /** A deep copy: nested models and lists are copied too, so the copy shares nothing changeable. */
    fun <T : Any> copy(model: T): T {
        val constructor = model.javaClass.getDeclaredConstructor().apply { isAccessible = true }
        val copy = constructor.newInstance()
        for (field in fields(model.javaClass).values) field.set(copy, copyValue(field.get(model)))
        return copy
    }

    private fun copyValue(value: Any?): Any? = when (value) {
        is RealmModel -> copy(value)
        is RealmList<*> -> RealmList<Any?>().apply { value.forEach { add(copyValue(it)) } }
        else -> value
    }

    fun checkRequired(model: Any) {
        for (field in fields(model.javaClass).values) {
            if (!field.isAnnotationPresent(Required::class.java)) continue
            val value = field.get(model)
            require(value != null && !(value is RealmList<*> && value.contains(null))) {
                "Field '${field.name}' of ${model.javaClass.simpleName} is required but holds null"
            }
        }
    }
}
