// Stand-in for Realm's configuration (the Realm database can't run on the JVM): each configuration
// owns one in-memory store, which lives as long as the configuration does (there is no file).
package io.realm

class RealmConfiguration private constructor(
    val schemaVersion: Long,
    internal val allowQueriesOnUiThread: Boolean,
    internal val allowWritesOnUiThread: Boolean,
    val migration: RealmMigration?
) {
    internal val store = Store()

    class Builder {
        private var schemaVersion = 0L
        private var allowQueriesOnUiThread = true
        private var allowWritesOnUiThread = false
        private var migration: RealmMigration? = null

        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }
        fun allowQueriesOnUiThread(allow: Boolean) = apply { allowQueriesOnUiThread = allow }
        fun allowWritesOnUiThread(allow: Boolean) = apply { allowWritesOnUiThread = allow }

        /** Kept with the configuration; an in-memory store starts empty, so it has nothing to migrate. */
        fun migration(migration: RealmMigration) = apply { this.migration = migration }

        fun build() = RealmConfiguration(schemaVersion, allowQueriesOnUiThread, allowWritesOnUiThread, migration)
    }
}
