/*
 * Keeps a multimap whose key order follows use: each d or c call looks its key up, which moves
 * that key to the end, and e walks from the front, so it takes from the key touched longest ago.
 * Values of one key come back last in, first out.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Groups values by key and keeps the keys in order of use, so the least recently used value can
 * be taken out first (d put, c get, e removeLast).
 */
public final class u_2 {
    public final int kind;
    /**
     * The third argument true puts the map in access order, which is what lets e reach the least
     * recently used key first; with insertion order e would take from the oldest-added key
     * instead.
     */
    public final LinkedHashMap<Object, ArrayList<Object>> groups = new LinkedHashMap<>(16, 0.75f, true);

    public u_2(int kind) {
        this.kind = kind;
    }

    public void d(Object key, Object value) {
        ArrayList<Object> group = this.groups.get(key);
        if (group == null) {
            group = new ArrayList<>();
            this.groups.put(key, group);
        }
        group.add(value);
    }

    public Object c(Object key) {
        ArrayList<Object> group = this.groups.get(key);
        if (group == null || group.isEmpty()) {
            return null;
        }
        // The group is left in the map even when this empties it; e drops such empty groups later.
        return group.remove(group.size() - 1);
    }

    /**
     * Example: after d(A,1), d(B,2), d(A,3) the key order is B then A, so e returns 2 and drops B.
     */
    public Object e() {
        Iterator<Map.Entry<Object, ArrayList<Object>>> it = this.groups.entrySet().iterator();
        while (it.hasNext()) {
            ArrayList<Object> group = it.next().getValue();
            if (!group.isEmpty()) {
                Object value = group.remove(group.size() - 1);
                // A group emptied here is removed so its key no longer holds a place in the order.
                if (group.isEmpty()) {
                    it.remove();
                }
                return value;
            }
            // Empty groups left behind by c are dropped as the walk passes them, so they can't
            // hide a later key that still has values.
            it.remove();
        }
        // Null only when no group holds a value.
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean first = true;
        for (Map.Entry<Object, ArrayList<Object>> entry : this.groups.entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append('{').append(entry.getKey()).append(':').append(entry.getValue().size()).append('}');
        }
        return sb.append(" )").toString();
    }
}
