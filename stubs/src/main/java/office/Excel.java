// Stand-in for Microsoft Excel as com.quaranix.common.cl.ContentLifter drives it over COM (jacob):
// keeps a workbook as sheets of rows of cells, opens a workbook file as CSV (one sheet named after
// the file, as Excel opens a CSV file) and saves the active sheet as CSV.
package office;

import com.Ostermiller.util.ExcelCSVParser;
import com.Ostermiller.util.ExcelCSVPrinter;
import com.jacob.com.Dispatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Excel extends Dispatch {
    private static final String CHARSET = "Cp1252";
    private int sheetsInNewWorkbook = 1;
    private Workbook activeWorkbook;

    private final Dispatch workbooks = new Dispatch() {
        @Override
        protected Object member(String name, Object[] args) {
            switch (name) {
                // Every file is parsed as CSV in Cp1252, whatever its extension, where Excel reads
                // its own workbook formats natively.
                case "Open": return new Workbook(new File((String) args[0]));
                case "Add": return new Workbook(null);
                default: return super.member(name, args);
            }
        }
    };

    @Override
    protected Object member(String name, Object[] args) {
        switch (name) {
            case "Workbooks": return workbooks;
            case "ActiveWorkbook": return activeWorkbook;
            case "SheetsInNewWorkbook": return sheetsInNewWorkbook;
            default: return super.member(name, args);
        }
    }

    @Override
    protected void set(String name, Object value) {
        if (name.equals("SheetsInNewWorkbook")) sheetsInNewWorkbook = ((Number) value).intValue();
        else super.set(name, value);
    }

    class Workbook extends Dispatch {
        final List<Sheet> sheets = new ArrayList<>();
        Sheet active;

        Workbook(File file) {
            if (file == null) {
                for (int i = 1; i <= sheetsInNewWorkbook; i++) sheets.add(new Sheet("Sheet" + i));
            } else {
                Sheet sheet = new Sheet(file.getName().replaceFirst("\\.[^.]*$", ""));
                try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), CHARSET)) {
                    String[][] values = ExcelCSVParser.parse(in);
                    if (values != null) for (String[] row : values) sheet.rows.add(new ArrayList<>(Arrays.asList(row)));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                sheets.add(sheet);
            }
            active = sheets.get(0);
            activeWorkbook = this;
        }

        @Override
        protected Object member(String name, Object[] args) {
            switch (name) {
                case "Activate": activeWorkbook = this; return null;
                case "Worksheets":
                    if (args.length > 0) return sheets.get(((Number) args[0]).intValue() - 1);
                    return new Dispatch() {
                        @Override
                        protected Object member(String n, Object[] a) {
                            return n.equals("Count") ? sheets.size() : super.member(n, a);
                        }
                    };
                // Writes only the active sheet as CSV and ignores any further arguments, where
                // Excel's SaveAs saves in the FileFormat it is given.
                case "SaveAs": active.save(new File((String) args[0])); return null;
                case "Close": return null;
                case "Application": return Excel.this;
                default: return super.member(name, args);
            }
        }

        class Sheet extends Dispatch {
            final List<List<String>> rows = new ArrayList<>();

            Sheet(String name) {
                set("Name", name);
            }

            @Override
            protected Object member(String name, Object[] args) {
                if (name.equals("Activate")) {
                    active = this;
                    return null;
                }
                // Only single-cell addresses such as B12 are modelled; a range like A1:B2 falls
                // back to a plain property object, unlike Excel.
                if (name.equals("Range") && ((String) args[0]).matches("[A-Z]+[0-9]+")) return new Cell((String) args[0]);
                return super.member(name, args);
            }

            void save(File file) {
                int width = 0;
                for (List<String> row : rows) width = Math.max(width, row.size());
                try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), CHARSET)) {
                    ExcelCSVPrinter csv = new ExcelCSVPrinter(out);
                    for (List<String> row : rows) {
                        String[] values = new String[width];
                        Arrays.fill(values, "");
                        for (int i = 0; i < row.size(); i++) if (row.get(i) != null) values[i] = row.get(i);
                        csv.println(values);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            /** One cell, named like B12. */
            class Cell extends Dispatch {
                final int row;
                final int col;

                Cell(String address) {
                    int i = 0;
                    int c = 0;
                    for (; Character.isLetter(address.charAt(i)); i++) c = c * 26 + address.charAt(i) - 'A' + 1;
                    col = c - 1;
                    row = Integer.parseInt(address.substring(i)) - 1;
                }

                @Override
                protected Object member(String name, Object[] args) {
                    if (!name.equals("Value")) return super.member(name, args);
                    // Value always comes back as a string, or "" for a cell beyond the data, where
                    // Excel answers numbers for numeric cells and an empty value for blank ones.
                    return row < rows.size() && col < rows.get(row).size() ? rows.get(row).get(col) : "";
                }

                @Override
                protected void set(String name, Object value) {
                    if (!name.equals("Value")) {
                        super.set(name, value);
                        return;
                    }
                    String text = value == null ? "" : value.toString();
                    while (rows.size() <= row) rows.add(new ArrayList<>());
                    List<String> cells = rows.get(row);
                    while (cells.size() <= col) cells.add("");
                    cells.set(col, text.startsWith("'") ? text.substring(1) : text);
                }
            }
        }
    }
}
