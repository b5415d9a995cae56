/*
 * Upgrades the app's Realm database schema step by step from the stored version to the current
 * one. Each block is guarded by oldVersion being below a threshold, so the blocks are cumulative:
 * a database at version 4 runs the <5, <6, <7 and <9 blocks in order, while version 0 runs every
 * block. Later blocks depend on classes created or changed by earlier ones, so the order of the
 * blocks must be kept. Fields added with boxed Java types are nullable in Realm unless they are
 * marked REQUIRED.
 */
package com.quavozo.taxbird.util.realm

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

open class RealmMigrations : RealmMigration {
    /**
     * oldVersion is the version stored in the file. newVersion is not read, so each block's
     * threshold alone decides whether that block runs.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        // The !! throws a NullPointerException if LocationModel is absent from the schema, which
        // aborts the migration.
        if (oldVersion < 1) {
            schema.get("LocationModel")!!
                .addField("speed", Double::class.javaObjectType)
                .addField("altitude", Double::class.javaObjectType)
        }
        if (oldVersion < 2) {
            // Creates a new class with deviceLocationID as its primary key. The other fields stay
            // nullable because they use boxed types.
            schema.create("LocationDBModel")
                .addField("deviceID", Int::class.javaObjectType)
                .addField("locationDate", String::class.java)
                .addField("latitude", Double::class.javaObjectType)
                .addField("longitude", Double::class.javaObjectType)
                .addField("city", String::class.java)
                .addField("country", String::class.java)
                .addField("stateID", Int::class.javaObjectType)
                .addField("zipcode", String::class.java)
                .addField("resolved", Boolean::class.javaObjectType)
                .addField("deviceLocationID", Int::class.javaObjectType, FieldAttribute.PRIMARY_KEY)
                .addField("batchID", Int::class.javaObjectType)
                .addField("speed", Double::class.javaObjectType)
                .addField("altitude", Double::class.javaObjectType)
        }
        if (oldVersion < 3) {
            // The attachment class is created first because NoteModel below needs its schema
            // object for the fileAttachments list. NoteModel in turn must exist before
            // TimelineModel links to it through notes.
            val fileAttachmentSchema = schema.create("FileAttachmentModel")
                .addField("fileAttachmentID", Int::class.javaObjectType)
                .addField("displayName", String::class.java)
                .addField("originalFilename", String::class.java)
                .addField("privateURL", String::class.java)
                .addField("publicURL", String::class.java)
                .addField("extension", String::class.java)
            val noteSchema = schema.create("NoteModel")
                .addField("timelineNoteID", Int::class.javaObjectType)
                .addField("startDate", String::class.java)
                .addField("description", String::class.java)
                .addRealmListField("fileAttachments", fileAttachmentSchema)
                .addField("endDate", String::class.java)
            // TimelineModel stores latitude and longitude as Float, unlike the Double coordinates
            // in LocationDBModel.
            schema.create("TimelineModel")
                .addField("timelineID", Int::class.javaObjectType)
                .addField("date", String::class.java)
                .addField("type", String::class.java)
                .addField("stateID", Int::class.javaObjectType)
                .addRealmListField("notes", noteSchema)
                .addField("latitude", Float::class.javaObjectType)
                .addField("longitude", Float::class.javaObjectType)
                .addField("city", String::class.java)
                .addField("country", String::class.java)
                .addField("zipcode", String::class.java)
                .addField("captureTime", String::class.java)
        }
        if (oldVersion < 4) {
            // Looked up rather than created, since for any version below 4 the <3 block above has
            // already created NoteModel.
            val noteSchema = schema["NoteModel"]!!
            schema.create("PlanningModel")
                .addField("planningID", Int::class.javaObjectType, FieldAttribute.PRIMARY_KEY)
                .addField("startDate", String::class.java)
                .addField("endDate", String::class.java)
                .addField("stateID", Int::class.javaObjectType)
                .addRealmObjectField("note", noteSchema)
                .addField("type", String::class.java)
            schema.create("AlertsModel")
                .addField("notificationID", Int::class.javaObjectType, FieldAttribute.PRIMARY_KEY)
                .addField("notificationTypeID", Int::class.javaObjectType)
                .addField("date", String::class.java)
                .addField("subject", String::class.java)
                .addField("message", String::class.java)
                .addField("hasBeenRead", Boolean::class.javaObjectType, FieldAttribute.REQUIRED)
                .addField("stateID", Int::class.javaObjectType)
                .addField("stayCount", Int::class.javaObjectType)
                .addField("remainingCount", Int::class.javaObjectType)
        }
        if (oldVersion < 5) {
            // Adds accuracy to both location classes, and speed, altitude and accuracy to
            // TimelineModel, which the <1 and <2 blocks gave only to the location classes.
            schema.get("LocationModel")!!
                .addField("accuracy", Float::class.javaObjectType)
            schema.get("LocationDBModel")!!
                .addField("accuracy", Float::class.javaObjectType)
            schema.get("TimelineModel")!!
                .addField("speed", Double::class.javaObjectType)
                .addField("altitude", Double::class.javaObjectType)
                .addField("accuracy", Float::class.javaObjectType)
        }
        if (oldVersion < 6) {
            // CountryStateModel is not created anywhere in this migration, so it must already be
            // in the stored schema or the !! throws.
            schema.get("CountryStateModel")!!
                .addField("isState", Boolean::class.javaObjectType, FieldAttribute.REQUIRED)
                .addField("isCustomizableThreshold", Boolean::class.javaObjectType, FieldAttribute.REQUIRED)
            schema["ResidenceModel"]!!
                .addField("country", String::class.java)
                .addField("isResidence", Boolean::class.javaObjectType)
                .addField("isVisible", Boolean::class.javaObjectType)
                .addField("isEntireCountry", Boolean::class.javaObjectType)
                .addField("isReversedCount", Boolean::class.javaObjectType)
                .addField("isCustomizableThreshold", Boolean::class.javaObjectType)
                .addField("defaultThresholdDays", Int::class.javaObjectType)
                .addField("customThresholdDays", Int::class.javaObjectType)
                .addField("isAutomaticallyAdded", Boolean::class.javaObjectType)
        }
        if (oldVersion < 7) {
            schema["ResidenceModel"]!!
                .addField("dashboardDisplayName", String::class.java)
        }
        if (oldVersion < 7) {
            schema["ResidenceModel"]!!
                .removeField("userResidenceID")
                .removeField("isVisible")
                .removeField("isEntireCountry")
                .removeField("isReversedCount")
                .removeField("isCustomizableThreshold")
                .removeField("defaultThresholdDays")
                .removeField("customThresholdDays")
                .removeField("isAutomaticallyAdded")
            schema["ResidenceModel"]!!
                .removeField("dashboardDisplayName")
            // TaxRegionModel must be created before the next class, which gets its schema through
            // the lookup to link to it.
            schema.create("TaxRegionModel")
                .addField("taxRegionID", Int::class.javaObjectType)
                .addField("stateID", Int::class.javaObjectType)
                .addField("containsStates", Boolean::class.javaObjectType)
                .addField("ordinal", Int::class.javaObjectType)
                .addField("customThresholdDays", Int::class.javaObjectType)
                .addField("defaultThresholdDays", Int::class.javaObjectType)
                .addField("isReversedCount", Boolean::class.javaObjectType)
                .addField("isCustomizableThreshold", Boolean::class.javaObjectType)
                .addField("isVisible", Boolean::class.javaObjectType)
                .addField("dashboardDisplayName", String::class.java)
                .addField("includesResidence", Boolean::class.javaObjectType)
            // Holds two lists, one of ResidenceModel objects and one of TaxRegionModel objects.
            schema.create("AllResidencesAndTaxRegionsModel")
                .addRealmListField("locations", schema["ResidenceModel"]!!)
                .addRealmListField("taxRegions", schema["TaxRegionModel"]!!)
            schema.create("CountryWithSubregionMappingModel")
                .addField("stateID", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addRealmListField("containedRegions", Int::class.javaPrimitiveType)
        }
        // isFake is added as a required Boolean, so it cannot hold null.
        if (oldVersion < 9) {
            schema.get("CountryStateModel")!!
                .addField("isFake", Boolean::class.javaObjectType, FieldAttribute.REQUIRED)
        }
    }
}
