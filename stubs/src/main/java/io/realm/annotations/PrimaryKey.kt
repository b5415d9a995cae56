// Stand-in for Realm's @PrimaryKey annotation (the Realm database can't run on the JVM): marks the
// field whose value copyToRealmOrUpdate matches to replace a stored object.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
