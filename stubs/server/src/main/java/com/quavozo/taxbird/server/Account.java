// Stand-in for the app's backend: one user's account and everything the server keeps for it, with
// the rules that turn it into tax regions, a timeline, day counts and alerts.
package com.quavozo.taxbird.server;

import com.quavozo.taxbird.server.Models.Alert;
import com.quavozo.taxbird.server.Models.Fix;
import com.quavozo.taxbird.server.Models.Note;
import com.quavozo.taxbird.server.Models.Planning;
import com.quavozo.taxbird.server.Models.Residence;
import com.quavozo.taxbird.server.Models.TaxRegion;
import com.quavozo.taxbird.server.Models.TimelineEntry;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.IntSupplier;

final class Account {
    /** Days before a threshold (or before it can no longer be met) that raise a warning. */
    static final int WARNING_MARGIN = 10;

    static final class Device {
        int id;
        String deviceName, deviceType, appDeviceKey, appInfo, pushNotificationsDeviceKey;
    }

    /** A day the user entered for a place. */
    static final class Manual {
        int id, stateID;
        LocalDate day;
    }

    final IntSupplier ids;
    final Places places;
    String username, email, password, firstName, lastName, phone;
    Boolean canNotifyByEmail, canNotifyBySMS, canMarketByEmail;
    Integer acceptedLicenseVersion, diagnosticLevel;
    Instant created, expiration;
    String subscriptionDate, storeProductID, storeName, cancelledDate;
    boolean emailVerified, international = true;
    int activeDeviceId;

    final List<Device> devices = new ArrayList<>();
    final List<Residence> residences = new ArrayList<>();
    final List<TaxRegion> taxRegions = new ArrayList<>();
    final List<Fix> fixes = new ArrayList<>();
    final List<Manual> manual = new ArrayList<>();
    final Map<LocalDate, Set<Integer>> exceptions = new HashMap<>();
    final Map<Integer, Note> notes = new LinkedHashMap<>();
    final Map<Integer, Planning> plannings = new LinkedHashMap<>();
    final List<Alert> alerts = new ArrayList<>();
    final Set<String> raisedAlerts = new HashSet<>();
    final Set<String> purchaseTokens = new HashSet<>();
    /** Stable ids of computed timeline entries: key "type|day|stateID" and back. */
    final Map<String, Integer> entryIds = new HashMap<>();
    final Map<Integer, String> entryKeys = new HashMap<>();

    Account(IntSupplier ids, Places places) {
        this.ids = ids;
        this.places = places;
    }

    Device device(int id) {
        for (Device d : devices) if (d.id == id) return d;
        return null;
    }

    // ---- tax regions ----------------------------------------------------------------------

    /** Adds the tax regions the locations imply (place, and its country), drops the ones no location needs. */
    void syncTaxRegions() {
        Map<Integer, Boolean> needed = new LinkedHashMap<>();
        for (Residence r : residences) {
            Places.Place p = places.get(r.stateID);
            if (p == null) continue;
            needed.putIfAbsent(p.stateID, p.isCountry && !p.subregions.isEmpty());
            if (!p.isCountry) needed.putIfAbsent(p.countryID, !places.countryOf(p).subregions.isEmpty());
        }
        taxRegions.removeIf(t -> !needed.containsKey(t.stateID));
        needed.forEach((stateID, containsStates) -> {
            if (region(stateID) != null) return;
            Places.Place p = places.get(stateID);
            TaxRegion t = new TaxRegion();
            t.taxRegionID = ids.getAsInt();
            t.stateID = stateID;
            t.containsStates = containsStates;
            t.ordinal = taxRegions.stream().mapToInt(x -> x.ordinal).max().orElse(0) + 10;
            t.defaultThresholdDays = p.threshold;
            t.isCustomizableThreshold = p.customizable;
            t.isReversedCount = false;
            t.isVisible = true;
            t.dashboardDisplayName = p.name;
            taxRegions.add(t);
        });
        for (TaxRegion t : taxRegions) {
            Set<Integer> in = places.contained(t.stateID, Boolean.TRUE.equals(t.containsStates));
            t.includesResidence = residences.stream().anyMatch(r -> Boolean.TRUE.equals(r.isResidence) && in.contains(r.stateID));
        }
    }

    TaxRegion region(int stateID) {
        for (TaxRegion t : taxRegions) if (t.stateID == stateID) return t;
        return null;
    }

    List<TaxRegion> sortedTaxRegions() {
        List<TaxRegion> l = new ArrayList<>(taxRegions);
        l.sort(Comparator.comparing(t -> t.ordinal));
        return l;
    }

    List<Residence> sortedResidences() {
        List<Residence> l = new ArrayList<>(residences);
        l.sort(Comparator.comparing(r -> r.ordinal));
        return l;
    }

    static int threshold(TaxRegion t) {
        return t.customThresholdDays != null ? t.customThresholdDays : t.defaultThresholdDays;
    }

    // ---- timeline -------------------------------------------------------------------------

    private final class Index {
        final Map<LocalDate, List<Manual>> manualByDay = new HashMap<>();
        final Map<LocalDate, TreeMap<Integer, Fix>> fixesByDay = new HashMap<>();

        Index() {
            for (Manual m : manual) manualByDay.computeIfAbsent(m.day, k -> new ArrayList<>()).add(m);
            for (Fix f : fixes) {
                if (f.counted && f.stateID != null) fixesByDay.computeIfAbsent(Dates.day(f.locationDate), k -> new TreeMap<>()).put(f.stateID, f);
            }
        }

        Set<Integer> excepted(LocalDate d) { return exceptions.getOrDefault(d, Set.of()); }

        List<Manual> manual(LocalDate d) {
            List<Manual> l = new ArrayList<>();
            for (Manual m : manualByDay.getOrDefault(d, List.of())) if (!excepted(d).contains(m.stateID)) l.add(m);
            l.sort(Comparator.comparingInt(m -> m.stateID));
            return l;
        }

        List<Fix> automatic(LocalDate d) {
            List<Fix> l = new ArrayList<>();
            for (Fix f : fixesByDay.getOrDefault(d, new TreeMap<>()).values()) if (!excepted(d).contains(f.stateID)) l.add(f);
            return l;
        }

        /** The places a day counts for: the days the user entered, else those the device saw. */
        Set<Integer> counted(LocalDate d) {
            Set<Integer> s = new TreeSet<>();
            List<Manual> m = manual(d);
            if (!m.isEmpty()) for (Manual x : m) s.add(x.stateID);
            else for (Fix f : automatic(d)) s.add(f.stateID);
            return s;
        }

        Set<LocalDate> days(LocalDate from, LocalDate to) {
            TreeSet<LocalDate> days = new TreeSet<>();
            for (LocalDate d : manualByDay.keySet()) if (!d.isBefore(from) && !d.isAfter(to)) days.add(d);
            for (LocalDate d : fixesByDay.keySet()) if (!d.isBefore(from) && !d.isAfter(to)) days.add(d);
            for (LocalDate d : exceptions.keySet()) if (!d.isBefore(from) && !d.isAfter(to)) days.add(d);
            LocalDate end = to.isBefore(Dates.today()) ? to : Dates.today();
            for (LocalDate d = later(from, Dates.dayOf(created)); !d.isAfter(end); d = d.plusDays(1)) days.add(d);
            return days;
        }
    }

    private static LocalDate later(LocalDate a, LocalDate b) { return a.isAfter(b) ? a : b; }

    int entryId(String type, LocalDate d, Integer stateID) {
        String key = type + "|" + d + "|" + stateID;
        Integer id = entryIds.get(key);
        if (id == null) {
            id = ids.getAsInt();
            entryIds.put(key, id);
            entryKeys.put(id, key);
        }
        return id;
    }

    /** What a timeline id stands for: {type, day, stateID}, or null if unknown. */
    Object[] resolve(int id) {
        for (Manual m : manual) if (m.id == id) return new Object[] {"Manual", m.day, m.stateID};
        String key = entryKeys.get(id);
        if (key == null) return null;
        String[] p = key.split("\\|");
        return new Object[] {switch (p[0]) { case "A" -> "Automatic"; case "E" -> "Exception"; default -> "Missing"; },
                LocalDate.parse(p[1]), "null".equals(p[2]) ? null : Integer.valueOf(p[2])};
    }

    /** One entry per place per day inside the range, ordered by day. */
    List<TimelineEntry> timeline(LocalDate from, LocalDate to) {
        if (from.isAfter(to)) { LocalDate x = from; from = to; to = x; }
        Index ix = new Index();
        LocalDate createdDay = Dates.dayOf(created);
        List<TimelineEntry> out = new ArrayList<>();
        for (LocalDate d : ix.days(from, to)) {
            List<Note> dayNotes = notesOn(d);
            int before = out.size();
            for (int s : new TreeSet<>(ix.excepted(d))) out.add(entry(entryId("E", d, s), d, "Exception", s, dayNotes));
            List<Manual> m = ix.manual(d);
            if (!m.isEmpty()) {
                for (Manual x : m) out.add(entry(x.id, d, "Manual", x.stateID, dayNotes));
            } else {
                for (Fix f : ix.automatic(d)) {
                    TimelineEntry e = entry(entryId("A", d, f.stateID), d, "Automatic", f.stateID, dayNotes);
                    e.latitude = f.latitude == null ? null : f.latitude.floatValue();
                    e.longitude = f.longitude == null ? null : f.longitude.floatValue();
                    e.city = f.city;
                    e.country = f.country;
                    e.zipcode = f.zipcode;
                    e.captureTime = f.locationDate;
                    e.speed = f.speed;
                    e.altitude = f.altitude;
                    e.accuracy = f.accuracy;
                    out.add(e);
                }
            }
            if (out.size() == before && !d.isBefore(createdDay) && !d.isAfter(Dates.today())) {
                out.add(entry(entryId("M", d, null), d, "Missing", null, dayNotes));
            }
        }
        return out;
    }

    private static TimelineEntry entry(int id, LocalDate d, String type, Integer stateID, List<Note> notes) {
        TimelineEntry e = new TimelineEntry();
        e.timelineID = id;
        e.date = Dates.dayString(d);
        e.type = type;
        e.stateID = stateID;
        e.notes = notes;
        return e;
    }

    private List<Note> notesOn(LocalDate d) {
        List<Note> l = new ArrayList<>();
        for (Note n : notes.values()) {
            if (!d.isBefore(Dates.day(n.startDate)) && !d.isAfter(Dates.day(n.endDate))) l.add(n);
        }
        return l;
    }

    // ---- counting ---------------------------------------------------------------------------

    /** Counted days per place (stateID) in the range. */
    Map<Integer, Integer> placeDays(LocalDate from, LocalDate to) {
        Map<Integer, Integer> counts = new TreeMap<>();
        Index ix = new Index();
        for (LocalDate d : ix.days(from, to)) for (int s : ix.counted(d)) counts.merge(s, 1, Integer::sum);
        return counts;
    }

    /** Counted days per tax region (taxRegionID) in the range: a day counts once if any contained place counts. */
    Map<Integer, Integer> regionDays(LocalDate from, LocalDate to) {
        Map<Integer, Integer> counts = new HashMap<>();
        Index ix = new Index();
        List<Set<Integer>> days = new ArrayList<>();
        for (LocalDate d : ix.days(from, to)) days.add(ix.counted(d));
        for (TaxRegion t : taxRegions) {
            Set<Integer> in = places.contained(t.stateID, Boolean.TRUE.equals(t.containsStates));
            int n = 0;
            for (Set<Integer> s : days) if (s.stream().anyMatch(in::contains)) n++;
            counts.put(t.taxRegionID, n);
        }
        return counts;
    }

    // ---- alerts -----------------------------------------------------------------------------

    /** Raises each alert the account's data calls for, once (a deleted alert stays deleted). */
    void raiseAlerts() {
        LocalDate today = Dates.today();
        int year = today.getYear();
        Map<Integer, Integer> days = regionDays(LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31));
        int remaining = (int) ChronoUnit.DAYS.between(today, LocalDate.of(year, 12, 31)) + 1;
        for (TaxRegion t : taxRegions) {
            int thr = threshold(t), n = days.get(t.taxRegionID);
            if (!Boolean.TRUE.equals(t.isVisible) || thr <= 0) continue;
            String name = t.dashboardDisplayName;
            if (!Boolean.TRUE.equals(t.isReversedCount)) {
                if (n >= thr) raise(2, t.stateID, year, n, 0, "Threshold reached in " + name,
                        "You have spent " + days(n) + " in " + name + " this year and reached its threshold of " + days(thr) + ".");
                else if (n >= thr - WARNING_MARGIN) raise(1, t.stateID, year, n, thr - n, "Approaching the threshold in " + name,
                        "You have spent " + n + " of " + days(thr) + " in " + name + " this year: " + days(thr - n) + " left.");
            } else {
                int need = thr - n;
                if (need <= 0) raise(11, t.stateID, year, n, 0, "Threshold met in " + name,
                        "You have spent the " + days(thr) + " needed in " + name + " this year.");
                else if (need > remaining) raise(10, t.stateID, year, n, need, "Threshold missed in " + name,
                        "Only " + days(remaining) + " left this year, too few for the " + days(need) + " more needed in " + name + ".");
                else if (need > remaining - WARNING_MARGIN) raise(9, t.stateID, year, n, need, "Threshold at risk in " + name,
                        "You need " + days(need) + " more in " + name + " this year, and " + days(remaining) + " left.");
            }
        }
        Instant now = Instant.now();
        if (!now.isBefore(expiration)) {
            raise(5, null, "5|" + expiration, null, null, "Your subscription has expired",
                    "Subscribe to keep counting your days.");
        } else if (Duration.between(now, expiration).toDays() <= 10) {
            raise(4, null, "4|" + expiration, null, null, "Your subscription ends soon",
                    "Your subscription ends on " + Dates.dayOf(expiration) + ".");
        }
    }

    private static String days(int n) { return n == 1 ? "1 day" : n + " days"; }

    private void raise(int type, Integer stateID, int year, int stay, int remainingDays, String subject, String message) {
        raise(type, stateID, type + "|" + stateID + "|" + year, stay, remainingDays, subject, message);
    }

    private void raise(int type, Integer stateID, String key, Integer stay, Integer remainingDays, String subject, String message) {
        if (!raisedAlerts.add(key)) return;
        Alert a = new Alert();
        a.notificationID = ids.getAsInt();
        a.notificationTypeID = type;
        a.stateID = stateID;
        a.stayCount = stay;
        a.remainingCount = remainingDays;
        a.date = Dates.now();
        a.subject = subject;
        a.message = "<p>" + message + "</p>";
        alerts.add(a);
    }
}
