// Stand-in for Minecraft 1.12.2 + Forge (not the game): a settings file of categories and typed values, read and written as text.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * File format:
 * <pre>
 * category {
 *     # comment
 *     I:name=5
 *     S:list &lt;
 *         one
 *         two
 *      &gt;
 * }
 * </pre>
 * Types: B boolean, I int, D decimal, S string. Values read from the file win over defaults;
 * settings missing from the file are added with their defaults and written by save().
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Prop>> categories = new TreeMap<String, Map<String, Prop>>();
    private boolean changed;

    private static final class Prop {
        char type;
        String value;
        String[] list;
        String comment;
    }

    /**
     * Only keeps the file here; Forge's constructor also loads it, so callers of this stub must
     * call load() themselves.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        categories.clear();
        changed = false;
        if (!file.isFile()) {
            return;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
        Map<String, Prop> category = null;
        Prop open = null;
        List<String> items = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (open != null) {
                if (line.equals(">")) {
                    open.list = items.toArray(new String[0]);
                    open = null;
                } else if (!line.isEmpty()) {
                    items.add(line);
                }
                continue;
            }
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.endsWith("{")) {
                // Nested categories are not tracked here: an inner "name {" replaces the current
                // category and its "}" sets it to null, so later settings of the outer block are
                // dropped, whereas Forge keeps child categories.
                category = category(unquote(line.substring(0, line.length() - 1).trim()));
            } else if (line.equals("}")) {
                category = null;
            } else if (category != null && line.length() > 2 && line.charAt(1) == ':') {
                Prop p = new Prop();
                p.type = line.charAt(0);
                String rest = line.substring(2);
                if (rest.endsWith("<")) {
                    category.put(unquote(rest.substring(0, rest.length() - 1).trim()), p);
                    open = p;
                    items = new ArrayList<String>();
                } else if (rest.indexOf('=') > 0) {
                    int eq = rest.indexOf('=');
                    p.value = rest.substring(eq + 1);
                    category.put(unquote(rest.substring(0, eq).trim()), p);
                }
            }
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        for (Map.Entry<String, Map<String, Prop>> c : categories.entrySet()) {
            out.append(quote(c.getKey())).append(" {\n");
            for (Map.Entry<String, Prop> e : c.getValue().entrySet()) {
                Prop p = e.getValue();
                if (p.comment != null && !p.comment.isEmpty()) {
                    for (String line : p.comment.split("\n")) {
                        out.append("    # ").append(line).append('\n');
                    }
                }
                out.append("    ").append(p.type).append(':').append(quote(e.getKey()));
                if (p.list != null) {
                    out.append(" <\n");
                    for (String item : p.list) {
                        out.append("        ").append(item).append('\n');
                    }
                    out.append("     >\n");
                } else {
                    out.append('=').append(p.value).append('\n');
                }
                out.append('\n');
            }
            out.append("}\n\n");
        }
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
        changed = false;
    }

    public boolean hasChanged() {
        return changed;
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Prop p = prop(name, category, 'B', String.valueOf(defaultValue), comment + " [default: " + defaultValue + "]");
        String v = p.value == null ? "" : p.value.trim();
        return v.equalsIgnoreCase("true") ? true : v.equalsIgnoreCase("false") ? false : defaultValue;
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Prop p = prop(name, category, 'I', String.valueOf(defaultValue),
                comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(p.value.trim())));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        Prop p = prop(name, category, 'D', String.valueOf(defaultValue),
                comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
        try {
            float v = Float.parseFloat(p.value.trim());
            return Float.isNaN(v) ? defaultValue : Math.max(minValue, Math.min(maxValue, v));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        Prop p = prop(name, category, 'S', defaultValue, comment + " [default: " + defaultValue + "]");
        return p.value == null ? defaultValue : p.value;
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        Map<String, Prop> c = category(category);
        Prop p = c.get(name);
        if (p == null || p.list == null) {
            p = new Prop();
            p.type = 'S';
            p.list = defaultValues.clone();
            c.put(name, p);
            changed = true;
        }
        p.comment = comment + " [default: " + Arrays.toString(defaultValues) + "]";
        return p.list.clone();
    }

    private Prop prop(String name, String category, char type, String defaultValue, String comment) {
        Map<String, Prop> c = category(category);
        Prop p = c.get(name);
        if (p == null || p.value == null) {
            p = new Prop();
            p.value = defaultValue;
            c.put(name, p);
            changed = true;
        }
        p.type = type;
        p.comment = comment;
        return p;
    }

    private Map<String, Prop> category(String name) {
        String key = name.toLowerCase();
        Map<String, Prop> c = categories.get(key);
        if (c == null) {
            c = new TreeMap<String, Prop>();
            categories.put(key, c);
        }
        return c;
    }

    private static String quote(String name) {
        return name.matches("[A-Za-z0-9_.\\-]+") ? name : "\"" + name + "\"";
    }

    private static String unquote(String name) {
        return name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }
}
