package com.cyvaro.common.client.util;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sorts drop-down maps by their display values, keeping "Select..." first.
 */
public class DropDownValueSorter {

    public static LinkedHashMap<String, String> sort(Map<String, String> base) {
        TreeMap<String, String> sorted;
        // The comparator reads values from base, so every key being sorted must be in base.
        sorted = new TreeMap<String, String>(new DropDownValueComparator(base));

        //put unsorted mappings in
        sorted.putAll(base);

        //copy into a LinkedHashMap, which keeps the sorted order
        return new LinkedHashMap<String, String>(sorted);
    }

    /**
     * Orders keys by display value ignoring case, then by key; a "Select..." value goes first.
     */
    private static class DropDownValueComparator implements Comparator<String> {

        private Map<String, String> _base;

        public DropDownValueComparator(Map<String, String> base) {
            this._base = base;
        }


        public int compare(String o1, String o2) {
            String v1 = _base.get(o1);
            String v2 = _base.get(o2);
            //Keep "Select..." above all other values
            if (v1 != null && v1.equals("Select...")) {
                // Checked before v2, so if both values are "Select..." the first argument wins in
                // either order.
                return -1;
            }
            if (v2 != null && v2.equals("Select...")) {
                return 1;
            }
            // wrapped in if statements to avoid NPE
            // if any values are null, it doesn't care the order
            int value = 0;
            if (v1 != null  && v2 != null) {
                value = v1.compareToIgnoreCase(v2);
            }
            // if keys are not null and values are equals, sort by key
            // secondary sort based on key
            if (o1 != null && o2 != null && value == 0) {
                // Key tie-break keeps entries with equal values apart; without it TreeMap would
                // treat them as one key and drop one. Keys equal ignoring case still collapse.
                value = o1.compareToIgnoreCase(o2);
            }

            return value;
        }

    }
}
