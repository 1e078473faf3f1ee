// Stand-in for Microsoft Word as com.quaranix.common.cl.ContentLifter drives it over COM (jacob):
// keeps a document as a main text of paragraphs and tables with a header and a footer, opens a
// text file as a document and saves a document as text (a table row as its cells between tabs).
package office;

import com.jacob.com.Dispatch;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Word extends Dispatch {
    private List<Object> clipboard = new ArrayList<>();

    private final Dispatch documents = new Dispatch() {
        @Override
        protected Object member(String name, Object[] args) {
            try {
                switch (name) {
                    // Every file is read as plain text with Files.readString, which decodes UTF-8,
                    // where Word opens its own document formats.
                    case "Open": return new Document(Files.readString(Paths.get((String) args[0])));
                    case "Add": return new Document("");
                    default: return super.member(name, args);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    };

    @Override
    protected Object member(String name, Object[] args) {
        return name.equals("Documents") ? documents : super.member(name, args);
    }

    /** Rows of cells; as text, each row is its cells between tabs on a line. */
    static class Table extends Dispatch {
        final List<List<String>> rows = new ArrayList<>();

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (List<String> row : rows) sb.append(String.join("\t", row)).append('\n');
            return sb.toString();
        }

        Table copy() {
            Table t = new Table();
            for (List<String> row : rows) t.rows.add(new ArrayList<>(row));
            return t;
        }

        @Override
        protected Object member(String name, Object[] args) {
            switch (name) {
                case "Rows": return new Dispatch() {
                    @Override
                    protected Object member(String n, Object[] a) {
                        switch (n) {
                            case "Count": return rows.size();
                            case "First": return row(0);
                            case "Item": return row(((Number) a[0]).intValue() - 1);
                            default: return super.member(n, a);
                        }
                    }
                };
                case "Columns": return new Dispatch() {
                    @Override
                    protected Object member(String n, Object[] a) {
                        return n.equals("Count") ? rows.stream().mapToInt(List::size).max().orElse(0) : super.member(n, a);
                    }
                };
                default: return super.member(name, args);
            }
        }

        Dispatch row(int r) {
            return new Dispatch() {
                @Override
                protected Object member(String n, Object[] a) {
                    if (!n.equals("Cells")) return super.member(n, a);
                    return new Dispatch() {
                        @Override
                        protected Object member(String n2, Object[] a2) {
                            return n2.equals("Item") ? cell(r, ((Number) a2[0]).intValue() - 1) : super.member(n2, a2);
                        }
                    };
                }
            };
        }

        Dispatch cell(int r, int c) {
            Dispatch text = new Dispatch() {
                @Override
                protected Object member(String n, Object[] a) {
                    // A cell's Text here is the bare cell text; in Word, a cell range's Text ends
                    // with the end-of-cell marker, a carriage return followed by a bell character.
                    return n.equals("Text") ? rows.get(r).get(c) : super.member(n, a);
                }

                @Override
                protected void set(String n, Object value) {
                    if (n.equals("Text")) rows.get(r).set(c, String.valueOf(value));
                    else super.set(n, value);
                }
            };
            return new Dispatch() {
                @Override
                protected Object member(String n, Object[] a) {
                    return n.equals("Range") ? text : super.member(n, a);
                }
            };
        }
    }

    /** A run of text and tables: the main text, a header or a footer. */
    static class Story {
        final List<Object> parts = new ArrayList<>();

        Story(String text) {
            parts.add(new StringBuilder(text));
        }

        int length() {
            return toString().length();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (Object part : parts) sb.append(part);
            return sb.toString();
        }

        /** Index of the text part that holds position pos, split off at pos; off[0] gets pos within it. */
        int textAt(int pos, int[] off) {
            int start = 0;
            for (int i = 0; i < parts.size(); i++) {
                Object part = parts.get(i);
                int len = part.toString().length();
                if (part instanceof StringBuilder && pos <= start + len) {
                    off[0] = pos - start;
                    return i;
                }
                if (part instanceof Table && pos == start) {
                    parts.add(i, new StringBuilder());
                    off[0] = 0;
                    return i;
                }
                if (pos < start + len) throw new IllegalArgumentException("Position " + pos + " is inside a table");
                start += len;
            }
            parts.add(new StringBuilder());
            off[0] = 0;
            return parts.size() - 1;
        }

        void replace(int start, int end, String text) {
            int[] off = new int[1];
            StringBuilder sb = (StringBuilder) parts.get(textAt(start, off));
            sb.replace(off[0], off[0] + end - start, text);
        }

        /** Puts parts at position pos; answers their length. */
        int insert(int pos, List<Object> inserted) {
            int[] off = new int[1];
            int i = textAt(pos, off);
            StringBuilder sb = (StringBuilder) parts.get(i);
            parts.add(i + 1, new StringBuilder(sb.substring(off[0])));
            sb.setLength(off[0]);
            parts.addAll(i + 1, inserted);
            int len = 0;
            for (Object part : inserted) len += part.toString().length();
            return len;
        }

        List<Object> copy(int start, int end) {
            List<Object> copied = new ArrayList<>();
            int pos = 0;
            for (Object part : parts) {
                String text = part.toString();
                int from = Math.max(start, pos);
                int to = Math.min(end, pos + text.length());
                if (from < to) copied.add(part instanceof Table ? ((Table) part).copy() : new StringBuilder(text.substring(from - pos, to - pos)));
                pos += text.length();
            }
            return copied;
        }

        Table convertToTable(int start, int end) {
            Table table = new Table();
            int[] off = new int[1];
            int i = textAt(start, off);
            StringBuilder sb = (StringBuilder) parts.get(i);
            int to = Math.min(sb.length(), off[0] + end - start);
            for (String line : sb.substring(off[0], to).split("\r?\n")) {
                if (!line.isEmpty()) table.rows.add(new ArrayList<>(Arrays.asList(line.split("\t", -1))));
            }
            parts.add(i + 1, new StringBuilder(sb.substring(to)));
            parts.add(i + 1, table);
            sb.setLength(off[0]);
            return table;
        }

        void replaceAll(String find, String with) {
            for (Object part : parts) {
                if (part instanceof StringBuilder) {
                    StringBuilder sb = (StringBuilder) part;
                    String text = sb.toString().replace(find, with);
                    sb.setLength(0);
                    sb.append(text);
                } else {
                    for (List<String> row : ((Table) part).rows) row.replaceAll(cell -> cell.replace(find, with));
                }
            }
        }
    }

    /** A stretch of a story from start to end; end -1 follows the end of the story. */
    class Range extends Dispatch {
        final Story story;
        int start;
        int end;

        Range(Story story, int start, int end) {
            this.story = story;
            this.start = start;
            this.end = end;
        }

        int end() {
            return end < 0 ? story.length() : end;
        }

        @Override
        protected Object member(String name, Object[] args) {
            switch (name) {
                case "Text": return story.toString().substring(start, end());
                case "InsertBefore": story.replace(start, start, (String) args[0]); return null;
                case "InsertAfter": story.replace(end(), end(), (String) args[0]); return null;
                // Ignores any Separator argument. Cells are always split on tabs and rows on line
                // breaks, and blank lines are dropped.
                case "ConvertToTable": return story.convertToTable(start, end());
                case "Collapse":
                    if (((Number) args[0]).intValue() == 0) start = end();
                    end = start;
                    return null;
                // Copy and Paste share this object's own clipboard list, not the system clipboard
                // that Word uses.
                case "Copy": clipboard = story.copy(start, end()); return null;
                // Paste inserts at start and keeps the range's text, where Word's Paste replaces
                // the range's contents.
                case "Paste":
                    List<Object> pasted = new ArrayList<>();
                    for (Object part : clipboard) pasted.add(part instanceof Table ? ((Table) part).copy() : new StringBuilder(part.toString()));
                    end = start + story.insert(start, pasted);
                    return null;
                case "Words": return new Dispatch() {
                    @Override
                    protected Object member(String n, Object[] a) {
                        switch (n) {
                            // Here these are empty ranges at the start and the end, not the first
                            // or last word as in Word.
                            case "First": return new Range(story, start, start);
                            case "Last": return new Range(story, end(), end());
                            default: return super.member(n, a);
                        }
                    }
                };
                case "Find": return new Find(this);
                default: return super.member(name, args);
            }
        }

        @Override
        protected void set(String name, Object value) {
            if (name.equals("Text")) {
                story.replace(start, end(), String.valueOf(value));
                end = start + String.valueOf(value).length();
            } else {
                super.set(name, value);
            }
        }
    }

    /** Finds text onward from its range, narrowing the range to what it found; replaces all. */
    class Find extends Dispatch {
        final Range range;
        int from;
        boolean found;

        Find(Range range) {
            this.range = range;
            this.from = range.start;
        }

        @Override
        protected Object member(String name, Object[] args) {
            switch (name) {
                case "Execute":
                    String text = (String) args[0];
                    // Only FindText, ReplaceWith (index 9) and Replace (index 10) are read, so
                    // MatchCase, Forward, Wrap and the rest are ignored. Replace 2 (wdReplaceAll)
                    // changes the whole story, table cells included, and answers true even when
                    // nothing matched.
                    if (args.length > 10 && "2".equals(String.valueOf(args[10]))) {
                        range.story.replaceAll(text, (String) args[9]);
                        return true;
                    }
                    int at = range.story.toString().indexOf(text, from);
                    found = at >= 0;
                    if (found) {
                        range.start = at;
                        range.end = at + text.length();
                        from = range.end;
                    }
                    return found;
                case "Found": return found;
                default: return super.member(name, args);
            }
        }
    }

    class Document extends Dispatch {
        final Story main;
        final Story header = new Story("");
        final Story footer = new Story("");

        Document(String text) {
            main = new Story(text);
        }

        @Override
        protected Object member(String name, Object[] args) {
            switch (name) {
                case "Content": return new Range(main, 0, -1);
                // Both Start and End must be given here, while Word lets them be omitted.
                case "Range": return new Range(main, ((Number) args[0]).intValue(), ((Number) args[1]).intValue());
                case "Characters": return new Dispatch() {
                    @Override
                    protected Object member(String n, Object[] a) {
                        switch (n) {
                            case "Count": return main.length();
                            case "First": return new Range(main, 0, Math.min(1, main.length()));
                            default: return super.member(n, a);
                        }
                    }
                };
                case "Tables": return new Dispatch() {
                    @Override
                    protected Object member(String n, Object[] a) {
                        if (!n.equals("Item")) return super.member(n, a);
                        // null where there is none: a document saved as text comes back without its tables
                        return main.parts.stream().filter(p -> p instanceof Table).skip(((Number) a[0]).intValue() - 1).findFirst().orElse(null);
                    }
                };
                case "Sections": return new Dispatch() {
                    @Override
                    protected Object member(String n, Object[] a) {
                        return n.equals("Item") ? section() : super.member(n, a);
                    }
                };
                // Always writes plain text, with the header and footer as extra lines and tables
                // as tab-separated rows, whatever FileFormat argument follows.
                case "SaveAs":
                    try {
                        Files.writeString(Paths.get((String) args[0]), (header.length() > 0 ? header + "\n" : "") + main
                                + (footer.length() > 0 ? "\n" + footer + "\n" : ""));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    return null;
                default: return super.member(name, args);
            }
        }

        Dispatch section() {
            return new Dispatch() {
                @Override
                protected Object member(String n, Object[] a) {
                    switch (n) {
                        case "Range": return new Range(main, 0, -1);
                        // The Item index is ignored: every index gives the same single header or
                        // footer, where Word keeps separate primary, first-page and even-page
                        // ones.
                        case "Headers": return headerFooter(header);
                        case "Footers": return headerFooter(footer);
                        default: return super.member(n, a);
                    }
                }
            };
        }

        Dispatch headerFooter(Story story) {
            Dispatch item = new Dispatch() {
                @Override
                protected Object member(String n, Object[] a) {
                    return n.equals("Range") ? new Range(story, 0, -1) : super.member(n, a);
                }
            };
            return new Dispatch() {
                @Override
                protected Object member(String n, Object[] a) {
                    return n.equals("Item") ? item : super.member(n, a);
                }
            };
        }
    }
}
