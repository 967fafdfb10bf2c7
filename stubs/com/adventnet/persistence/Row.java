// Stands in for the maker's persistence framework: one row of a table, read by column name.
package com.adventnet.persistence;

import java.util.Map;

/** One row of a table: its values by upper-case column name. */
public class Row {

    private final Map<String, Object> values;

    public Row(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String columnName) {
        return values.get(columnName.toUpperCase());
    }
}
