// Stand-in for Realm's @Required annotation (the Realm database can't run on the JVM): a field
// (or the elements of a RealmList field) that may not hold null when the object is stored.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Required
