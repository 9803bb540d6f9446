/*
 * Orders map entries of strings by key in natural String order, so sorting entries gives ascending
 * keys.
 */
package app.web.files;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator
        implements Comparator<Map.Entry<String, String>> {
    EntryKeyComparator() {
    }

    @Override
    public int compare(Map.Entry<String, String> entry,
                       Map.Entry<String, String> other) {
        // A null key in the first entry throws NullPointerException here.
        return entry.getKey().compareTo(other.getKey());
    }
}
