// Stand-in for the host kernel's reference service: a reference table read from
// stubs/tables/NAME.csv (first line the columns; optional VALID_FROM/VALID_TO, dd/MM/yyyy).
package so.kernel.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class RefTable {

    private static final Map<String, RefTable> tables = new HashMap<>();

    public final List<String> columns;
    public final List<String[]> rows;

    private RefTable(List<String> columns, List<String[]> rows) {
        this.columns = columns;
        this.rows = rows;
    }

    /** The whole table; empty when it has no file. */
    public static synchronized RefTable get(String name) {
        return tables.computeIfAbsent(name, RefTable::load);
    }

    private static RefTable load(String name) {
        Path file = Paths.get(System.getProperty("tables", "stubs/tables"), name + ".csv");
        List<String[]> rows = new ArrayList<>();
        if (!Files.exists(file)) {
            return new RefTable(new ArrayList<>(), rows);
        }
        try {
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            for (String line : lines.subList(1, lines.size())) {
                if (!line.isBlank()) {
                    rows.add(Arrays.copyOf(line.split(",", -1), lines.get(0).split(",").length));
                }
            }
            return new RefTable(Arrays.asList(lines.get(0).split(",")), rows);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String value(String[] row, String column) {
        int i = columns.indexOf(column);
        return i < 0 || row[i] == null ? null : row[i].trim();
    }

    /** Whether the row is valid at the date (always, when the date is null). */
    public boolean isValid(String[] row, Date date) {
        if (date == null) {
            return true;
        }
        Date from = parse(value(row, "VALID_FROM"));
        Date to = parse(value(row, "VALID_TO"));
        return (from == null || !date.before(from)) && (to == null || !date.after(to));
    }

    private static Date parse(String s) {
        try {
            return s == null || s.isEmpty() ? null : new SimpleDateFormat("dd/MM/yyyy").parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The rows valid at the date. */
    public RefTable at(Date date) {
        List<String[]> valid = new ArrayList<>();
        for (String[] row : rows) {
            if (isValid(row, date)) {
                valid.add(row);
            }
        }
        return new RefTable(columns, valid);
    }

    /** The first row whose column equals the value, or null. */
    public String[] find(String column, String value) {
        for (String[] row : rows) {
            if (value.equals(value(row, column))) {
                return row;
            }
        }
        return null;
    }

    public Vector getDataColumnVector(String column) {
        Vector<String> v = new Vector<>();
        rows.forEach(r -> v.add(value(r, column)));
        return v;
    }

    public Object getValueAt(int row, String column) {
        return value(rows.get(row), column);
    }
}
