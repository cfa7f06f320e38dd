/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of Purchase. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class p {
    /** The original JSON. */
    public final String a;
    /** The signature. */
    public final String b;
    public final JSONObject c;

    public p(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /** The product ids of the purchase. */
    public List<String> a() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }
}
