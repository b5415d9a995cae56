/*
 * Declares a class with no members, so only its type carries information.
 */
package com.quavozo.taxbird.dataflow.models.busevents

class IsResidenceListUpdated
