// Stand-in for Realm's model types (the Realm database can't run on the JVM): the classes a model
// class implements or extends to be stored. The store reads and writes their fields by reflection.
package io.realm

interface RealmModel

abstract class RealmObject : RealmModel

/** A list field of a model; stored objects hold their own copies of it. */
open class RealmList<E> : ArrayList<E>()
