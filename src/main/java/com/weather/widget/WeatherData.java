package com.weather.widget;

import org.json.JSONException;
import org.json.JSONObject;

/** The weather of one location. */
public class WeatherData {

    public String displayName;
    public String locationKey;
    /** Degrees Celsius. */
    public double temperature;
    public String condition;

    /** Fills {@code into} from the weather service's answer; null when there is none. */
    public static <T extends WeatherData> T parse(String json, T into) throws JSONException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JSONObject object = new JSONObject(json);
        into.displayName = object.optString("name");
        into.locationKey = object.optString("key", into.displayName);
        into.temperature = object.getDouble("temp");
        into.condition = object.optString("condition");
        return into;
    }

    /** The weather as the service answers it, for saving. */
    public String toJson() {
        try {
            return new JSONObject().put("name", displayName).put("key", locationKey)
                    .put("temp", temperature).put("condition", condition).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The temperature in the unit "C" or "F", e.g. "21°". */
    public String temperatureText(String unit) {
        double value = "F".equals(unit) ? temperature * 9 / 5 + 32 : temperature;
        return Math.round(value) + "°" + ("F".equals(unit) ? "F" : "C");
    }
}
