// Stands in for the maker's persistence framework: rows read from the database, by table.
package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Rows of one or more tables, kept by table name. */
public class DataObject {

    private final Map<String, List<Row>> tables = new LinkedHashMap<>();

    /** Adds a row of the table. */
    public void addRow(String tableName, Row row) {
        tables.computeIfAbsent(tableName, t -> new ArrayList<>()).add(row);
    }

    /** The first row of the table, null when it has none. */
    public Row getRow(String tableName) {
        List<Row> rows = tables.get(tableName);
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public boolean isEmpty() {
        return tables.isEmpty();
    }
}
