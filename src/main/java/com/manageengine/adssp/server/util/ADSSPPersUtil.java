package com.manageengine.adssp.server.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The one place for data access: the product database (H2) and the global settings kept in it.
 * The JDBC URL is the system property {@code security.db.url}, by default a file database under
 * the server's working directory. The schema with its seed rows is applied when the tables are
 * missing.
 */
public class ADSSPPersUtil {

    public static final String DB_URL_PROPERTY = "security.db.url";
    private static final String DEFAULT_DB_URL = "jdbc:h2:file:./data/security";
    private static final Object SCHEMA_LOCK = new Object();
    private static volatile String initializedUrl;

    static {
        // the driver sits in the web application's own lib, where DriverManager does not look by itself
        org.h2.Driver.load();
    }

    public static Connection getConnection() throws SQLException {
        String url = System.getProperty(DB_URL_PROPERTY, DEFAULT_DB_URL);
        Connection con = DriverManager.getConnection(url, "sa", "");
        if (!url.equals(initializedUrl)) {
            synchronized (SCHEMA_LOCK) {
                if (!url.equals(initializedUrl)) {
                    try (ResultSet rs = con.getMetaData().getTables(null, null, "GLOBALSETTINGS", null)) {
                        if (!rs.next()) {
                            try (Statement st = con.createStatement()) {
                                st.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
                            }
                        }
                    }
                    initializedUrl = url;
                }
            }
        }
        return con;
    }

    /** Rows of a query, each a map from upper-case column label to value. */
    public static List<Map<String, Object>> query(String sql, Object... params) {
        try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, Statement.NO_GENERATED_KEYS, params);
             ResultSet rs = ps.executeQuery()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.put(md.getColumnLabel(i).toUpperCase(), rs.getObject(i));
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first row of a query, or null when it has none. */
    public static Map<String, Object> queryRow(String sql, Object... params) {
        List<Map<String, Object>> rows = query(sql, params);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Runs an insert, update or delete; returns the generated key of an insert, else the row count. */
    public static long update(String sql, Object... params) {
        boolean insert = sql.trim().toUpperCase().startsWith("INSERT");
        try (Connection con = getConnection();
             PreparedStatement ps = prepare(con, sql, insert ? Statement.RETURN_GENERATED_KEYS : Statement.NO_GENERATED_KEYS, params)) {
            int count = ps.executeUpdate();
            if (!insert) {
                return count;
            }
            try (ResultSet keys = ps.getGeneratedKeys()) {
                return keys.next() && keys.getObject(1) instanceof Number ? keys.getLong(1) : count;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PreparedStatement prepare(Connection con, String sql, int generatedKeys, Object... params) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql, generatedKeys);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /** A global setting's value, or null when it is not set. */
    public static String getSyMParameter(String paramName) {
        Map<String, Object> row = queryRow("SELECT PARAM_VALUE FROM GlobalSettings WHERE PARAM_NAME = ?", paramName);
        return row == null ? null : (String) row.get("PARAM_VALUE");
    }

    public static JSONObject getUserDisclaimerSettings() {
        JSONObject settings = new JSONObject();
        String status = getSyMParameter("USER_DISCLAIMER_ENABLE_STATUS");
        settings.put("USER_DISCLAIMER_ENABLE_STATUS", status != null ? status : "false");
        return settings;
    }
}
