// Stand-in for Realm's migration and schema types (the Realm database can't run on the JVM): the
// schema changes a migration makes are recorded per class. The store is in memory and starts
// empty, so there is no stored file to migrate and no migration is run on it.
package io.realm

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

enum class FieldAttribute { PRIMARY_KEY, REQUIRED }

class DynamicRealm(val schema: RealmSchema = RealmSchema())

class RealmSchema {
    private val classes = LinkedHashMap<String, RealmObjectSchema>()

    /** The class's schema, or null when there is no such class. */
    operator fun get(className: String): RealmObjectSchema? = classes[className]

    fun create(className: String): RealmObjectSchema {
        require(className !in classes) { "Class already exists: $className" }
        return RealmObjectSchema(className).also { classes[className] = it }
    }
}

class RealmObjectSchema internal constructor(val className: String) {
    /** Field name to its type (a class, or the schema of a linked class) and attributes. */
    private val fields = LinkedHashMap<String, Pair<Any, Set<FieldAttribute>>>()

    fun hasField(fieldName: String) = fieldName in fields

    fun addField(fieldName: String, fieldType: Class<*>?, vararg attributes: FieldAttribute) =
        add(fieldName, requireNotNull(fieldType) { "Field type of $fieldName is null" }, attributes.toSet())

    fun addRealmObjectField(fieldName: String, objectSchema: RealmObjectSchema) = add(fieldName, objectSchema, emptySet())

    fun addRealmListField(fieldName: String, objectSchema: RealmObjectSchema) = add(fieldName, listOf(objectSchema), emptySet())

    fun addRealmListField(fieldName: String, primitiveType: Class<*>?) =
        add(fieldName, listOf(requireNotNull(primitiveType) { "Element type of $fieldName is null" }), emptySet())

    fun removeField(fieldName: String): RealmObjectSchema {
        require(fields.remove(fieldName) != null) { "Field name doesn't exist on object '$className': $fieldName" }
        return this
    }

    private fun add(fieldName: String, type: Any, attributes: Set<FieldAttribute>): RealmObjectSchema {
        require(fieldName !in fields) { "Field already exists in '$className': $fieldName" }
        require(FieldAttribute.PRIMARY_KEY !in attributes || fields.values.none { FieldAttribute.PRIMARY_KEY in it.second }) {
            "A primary key is already defined in '$className'"
        }
        fields[fieldName] = type to attributes
        return this
    }
}
