// Stand-in for the app's backend: the JSON bodies it reads and writes. Field names are the app's
// (dataflow/models/**), so Gson maps them both ways unchanged.
package com.quavozo.taxbird.server;

import com.google.gson.JsonArray;
import java.util.ArrayList;
import java.util.List;

final class Models {
    private Models() {}

    static final class ErrorModel {
        String message, exceptionMessage, exceptionType, stackTrace;
        ErrorModel(String message) { this.message = message; }
    }

    /** UserModel as the app sends it (register, login, profile). */
    static final class UserIn {
        String username, firstName, lastName, password, email, phone;
        Boolean canNotifyByEmail, canNotifyBySMS, canMarketByEmail;
        String deviceName, deviceType, appDeviceKey, appInfo, pushNotificationsDeviceKey;
        Integer acceptedLicenseVersion;
    }

    static final class ChangePass { String currentPassword, newPassword; }

    static final class Subs {
        String orderId, packageName, productId, purchaseToken, purchaseTime;
        Integer purchaseState;
    }

    /** ResidenceModel: one of the user's residences or other tracked places. */
    static final class Residence {
        Integer residenceID, stateID, ordinal;
        String displayName, country, address1, address2, city, zipCode, googlePlaceId;
        Boolean isResidence;
    }

    static final class TaxRegion {
        Integer taxRegionID, stateID, ordinal, customThresholdDays, defaultThresholdDays;
        Boolean containsStates, isReversedCount, isCustomizableThreshold, isVisible, includesResidence;
        String dashboardDisplayName;
    }

    static final class ResidencesAndTaxRegions {
        List<Residence> locations;
        List<TaxRegion> taxRegions;
        ResidencesAndTaxRegions(List<Residence> locations, List<TaxRegion> taxRegions) {
            this.locations = locations;
            this.taxRegions = taxRegions;
        }
    }

    static final class Threshold { Integer customThreshold; Boolean isReversedCount; }

    /** LocationModel: one device fix. */
    static final class Fix {
        Integer deviceID, stateID, deviceLocationID, batchID;
        String locationDate, city, country, zipcode;
        Double latitude, longitude, speed, altitude;
        Float accuracy;
        Boolean resolved;
        /** Posted by the device that was the active one then; only those make Automatic days. */
        transient boolean counted;
    }

    static final class Note {
        Integer timelineNoteID;
        String startDate, description, endDate;
        JsonArray fileAttachments;
    }

    static final class TimelineEntry {
        Integer timelineID, stateID;
        String date, type, captureTime, city, country, zipcode;
        Float latitude, longitude, accuracy;
        Double speed, altitude;
        List<Note> notes = new ArrayList<>();
    }

    static final class ExceptionDays { List<Integer> timelineIDs; String fromDate, toDate; }

    static final class Planning {
        Integer planningID, stateID;
        String startDate, endDate, type;
        Note note;
    }

    static final class Alert {
        Integer notificationID, notificationTypeID, stateID, stayCount, remainingCount;
        String date, subject, message;
        boolean hasBeenRead;
    }

    static final class AlertsResponse {
        List<Alert> data;
        AlertsResponse(List<Alert> data) { this.data = data; }
    }

    static final class YearlyReport { String reportType, reportEmail, format; Integer reportYear; }

    static final class Product { String storeProductID, billingPeriod; }
}
