// Stand-in for Minecraft 1.12.2 (not the game): a chat text component and its JSON form (via gson).
package net.minecraft.util.text;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Locale;

public interface ITextComponent {

    ITextComponent func_150257_a(ITextComponent sibling);

    List<ITextComponent> func_150253_a();

    /** This component's own text, without its siblings. */
    String func_150261_e();

    /** All the text, siblings included, without formatting. */
    String func_150260_c();

    /** All the text with § codes for each part's style, each part closed by §r. */
    String func_150254_d();

    final class Serializer {

        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
        private static final String[] FLAGS = {"bold", "italic", "underlined", "strikethrough", "obfuscated"};

        private Serializer() {
        }

        public static String func_150696_a(ITextComponent component) {
            return GSON.toJson(toJson(component));
        }

        /** Strict JSON: JSON null gives null; a bare word or anything that is no component throws JsonParseException. */
        public static ITextComponent func_150699_a(String json) {
            JsonElement element;
            try {
                element = GSON.getAdapter(JsonElement.class).read(new JsonReader(new StringReader(json)));
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            }
            return element == null || element.isJsonNull() ? null : fromJson(element);
        }

        private static JsonElement toJson(ITextComponent component) {
            JsonObject obj = new JsonObject();
            // Only the colour and the five flags are written as style. The game's serializer also
            // writes the insertion, click and hover events.
            if (component instanceof TextComponentBase) {
                TextComponentBase base = (TextComponentBase) component;
                for (int i = 0; i < FLAGS.length; i++) {
                    if (base.flags[i] != null) {
                        obj.addProperty(FLAGS[i], base.flags[i]);
                    }
                }
                if (base.color != null) {
                    obj.addProperty("color", base.color.name().toLowerCase(Locale.ROOT));
                }
            }
            if (!component.func_150253_a().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (ITextComponent sibling : component.func_150253_a()) {
                    extra.add(toJson(sibling));
                }
                obj.add("extra", extra);
            }
            obj.addProperty("text", component.func_150261_e());
            return obj;
        }

        private static ITextComponent fromJson(JsonElement element) {
            if (element.isJsonPrimitive()) {
                return new TextComponentString(element.getAsString());
            }
            if (element.isJsonArray()) {
                ITextComponent first = null;
                for (JsonElement part : element.getAsJsonArray()) {
                    ITextComponent c = fromJson(part);
                    if (first == null) {
                        first = c;
                    } else {
                        first.func_150257_a(c);
                    }
                }
                if (first == null) {
                    throw new JsonParseException("Unexpected empty array of components");
                }
                return first;
            }
            if (!element.isJsonObject()) {
                throw new JsonParseException("Don't know how to turn " + element + " into a Component");
            }
            JsonObject obj = element.getAsJsonObject();
            // Only "text" objects are accepted here. The game also builds components from
            // "translate", "score", "selector" and "keybind" objects, which throw here.
            if (!obj.has("text")) {
                throw new JsonParseException("Don't know how to turn " + element + " into a Component");
            }
            // Any insertion, click or hover event in the JSON is ignored here, while the game
            // reads them into the style.
            TextComponentString c = new TextComponentString(obj.get("text").getAsString());
            for (int i = 0; i < FLAGS.length; i++) {
                if (obj.has(FLAGS[i])) {
                    c.flags[i] = obj.get(FLAGS[i]).getAsBoolean();
                }
            }
            if (obj.has("color")) {
                c.color = TextFormatting.colorByName(obj.get("color").getAsString());
            }
            if (obj.has("extra")) {
                JsonArray extra = obj.getAsJsonArray("extra");
                if (extra.size() == 0) {
                    throw new JsonParseException("Unexpected empty array of components");
                }
                for (JsonElement part : extra) {
                    c.func_150257_a(fromJson(part));
                }
            }
            return c;
        }
    }
}
