// Stand-in for Realm's queries (the Realm database can't run on the JVM): conditions on model
// fields, read by reflection, over the rows of one class in the store.
package io.realm

class RealmQuery<E : RealmModel> internal constructor(private val realm: Realm, internal val modelClass: Class<E>) {
    private val conditions = ArrayList<(Any) -> Boolean>()

    /** Rows whose field equals [value] (null matches null). */
    fun equalTo(fieldName: String, value: Any?): RealmQuery<E> = compare(fieldName, value, equal = true)

    fun notEqualTo(fieldName: String, value: Any?): RealmQuery<E> = compare(fieldName, value, equal = false)

    /** Rows whose text field equals one of [values]. */
    fun `in`(fieldName: String, values: Array<String?>): RealmQuery<E> {
        val field = Models.field(modelClass, fieldName)
        conditions += { row -> values.any { Models.same(field.get(row), it) } }
        return this
    }

    /** The largest value of a number field among the matching rows, or null when none has one. */
    fun max(fieldName: String): Number? {
        val field = Models.field(modelClass, fieldName)
        require(Number::class.java.isAssignableFrom(field.type.kotlin.javaObjectType)) { "Field '$fieldName' is not a number" }
        return rows().mapNotNull { field.get(it) as Number? }.maxByOrNull { it.toDouble() }
    }

    fun findAll(): RealmResults<E> = RealmResults(realm, this)

    /** As with Realm, the first change listener added hears, on its looper, that the results have loaded. */
    fun findAllAsync(): RealmResults<E> = findAll().apply { loaded = false }

    fun findFirst(): E? = rows().firstOrNull()

    internal fun matches(row: Any) = conditions.all { it(row) }

    @Suppress("UNCHECKED_CAST")
    internal fun rows(): List<E> {
        realm.checkQuery()
        return realm.store.rows(modelClass).filter(::matches) as List<E>
    }

    private fun compare(fieldName: String, value: Any?, equal: Boolean): RealmQuery<E> {
        val field = Models.field(modelClass, fieldName)
        require(value == null || Models.accepts(field, value)) {
            "Field '$fieldName' of type ${field.type.simpleName} can't be compared with ${value!!.javaClass.simpleName}"
        }
        conditions += { Models.same(field.get(it), value) == equal }
        return this
    }
}
