// Stand-in for the app's backend: the countries, states and provinces it knows, with their default
// thresholds, read from data/places.json.
package com.quavozo.taxbird.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Places {
    /** A country (stateID = countryID, also its "entire country" place) or one of its subregions. */
    static final class Place {
        int stateID, countryID, threshold;
        String name, code, country;
        boolean isCountry, isFake, customizable;
        Integer ordinal;
        final List<Place> subregions = new ArrayList<>();

        String info1() { return "Days spent in " + name + " count toward its threshold."; }
        String info2() { return "Default threshold: " + threshold + " days a year."; }
        String url() { return "https://www.example.com/regions/" + code.toLowerCase(); }
    }

    final List<Place> countries = new ArrayList<>();
    final Map<Integer, Place> byId = new HashMap<>();

    Places(String json) {
        for (JsonElement e : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            Place country = place(c, null, c.get("countryID").getAsInt());
            countries.add(country);
            JsonArray subs = c.getAsJsonArray("subregions");
            if (subs != null) for (JsonElement s : subs) {
                JsonObject so = s.getAsJsonObject();
                country.subregions.add(place(so, country, so.get("stateID").getAsInt()));
            }
        }
    }

    private Place place(JsonObject o, Place country, int id) {
        Place p = new Place();
        p.stateID = id;
        p.countryID = country == null ? id : country.countryID;
        p.isCountry = country == null;
        p.name = o.get("name").getAsString();
        p.code = o.get("code").getAsString();
        p.country = country == null ? p.name : country.name;
        p.threshold = o.has("thresholdDays") ? o.get("thresholdDays").getAsInt() : country.threshold;
        p.customizable = o.has("isCustomizableThreshold") ? o.get("isCustomizableThreshold").getAsBoolean() : country.customizable;
        p.isFake = o.has("isFake") && o.get("isFake").getAsBoolean();
        p.ordinal = o.has("ordinal") ? o.get("ordinal").getAsInt() : null;
        if (byId.put(id, p) != null) throw new IllegalStateException("Two places with id " + id);
        return p;
    }

    Place get(Integer id) { return id == null ? null : byId.get(id); }

    Place countryOf(Place p) { return byId.get(p.countryID); }

    /** The stateIDs a tax region on this place counts: itself, and its subregions when it contains them. */
    Set<Integer> contained(int stateID, boolean containsStates) {
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(stateID);
        Place p = byId.get(stateID);
        if (containsStates && p != null) for (Place s : p.subregions) ids.add(s.stateID);
        return ids;
    }

    JsonObject countryJson(Place c) {
        JsonObject o = new JsonObject();
        o.addProperty("code", c.code);
        o.addProperty("countryID", c.countryID);
        o.addProperty("hasNextLevel", !c.subregions.isEmpty());
        o.addProperty("isFake", c.isFake);
        o.addProperty("informationText1", c.info1());
        o.addProperty("isCustomizableThreshold", c.customizable);
        o.addProperty("name", c.name);
        o.addProperty("tresholdDays", c.threshold);
        return o;
    }

    /** A Location/State entry; the entire-country entry has an empty name, which the app shows as "Entire country". */
    JsonObject locationJson(Place p, boolean entireCountry) {
        JsonObject o = new JsonObject();
        o.addProperty("code", p.code);
        o.addProperty("country", p.country);
        o.addProperty("informationText1", p.info1());
        o.addProperty("informationText2", p.info2());
        o.addProperty("isCustomizableThreshold", p.customizable);
        o.addProperty("isEntireCountry", entireCountry);
        o.addProperty("isFake", p.isFake);
        o.addProperty("name", entireCountry ? "" : p.name);
        o.addProperty("stateID", p.stateID);
        o.addProperty("stateURL", p.url());
        o.addProperty("thresholdDays", p.threshold);
        if (p.ordinal != null) o.addProperty("ordinal", p.ordinal);
        return o;
    }

    JsonArray placesJson(Place country, boolean includeEntireCountry) {
        JsonArray a = new JsonArray();
        if (includeEntireCountry) a.add(locationJson(country, true));
        for (Place s : country.subregions) a.add(locationJson(s, false));
        return a;
    }
}
