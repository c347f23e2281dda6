// Stand-in for the transport runtime's mapping between stored priority numbers and priorities
// (PriorityMapping).
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static Priority fromValue(int value) {
        Priority[] types = Priority.values();
        if (value < 0 || value >= types.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return types[value];
    }

    public static int toValue(Priority type) {
        return type.ordinal();
    }
}
