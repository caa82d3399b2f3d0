package nl.alverex.model;

import com.google.gson.Gson;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One typed field of the server's records: {"type": "text", "data": ...}. The getters read the data as
 * the form the caller needs and fall back to an empty value when it is missing or of another form.
 */
public class DefaultData {
    private static final Gson GSON = new Gson();

    private String type;
    private Object data;

    public DefaultData() {
    }

    public DefaultData(String type, Object data) {
        this.type = type;
        this.data = data instanceof CharSequence ? data.toString() : data;
    }

    public String getType() {
        return type;
    }

    public <T> T getData(Class<T> clazz) {
        return data == null ? null : GSON.fromJson(GSON.toJsonTree(data), clazz);
    }

    public String getString() {
        if (data == null) return "";
        if (data instanceof Number && ((Number) data).doubleValue() == Math.rint(((Number) data).doubleValue())) {
            return String.valueOf(((Number) data).longValue());
        }
        return data.toString();
    }

    public String[] getStringarray() {
        if (data instanceof List) {
            List<String> strings = new ArrayList<>();
            for (Object item : (List<?>) data) strings.add(String.valueOf(item));
            return strings.toArray(new String[0]);
        }
        return data instanceof String && !((String) data).isEmpty() ? new String[]{(String) data} : new String[0];
    }

    public int getInt() {
        if (data instanceof Number) return ((Number) data).intValue();
        try {
            return data == null ? 0 : Integer.parseInt(data.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean() {
        if (data instanceof Boolean) return (Boolean) data;
        if (data instanceof Number) return ((Number) data).doubleValue() != 0;
        return data != null && (data.toString().equals("true") || data.toString().equals("1"));
    }

    /**
     * The credentials are converted once and kept, so a change made on them is sent back with this field.
     */
    public Credentials getCredentials() {
        if (!(data instanceof Credentials)) {
            Credentials credentials = getData(Credentials.class);
            data = credentials == null ? new Credentials() : credentials;
        }
        return (Credentials) data;
    }

    /**
     * The blocks of a dynamic content field, each a DefaultData of its own.
     */
    public List<DefaultData> getContent() {
        DefaultData[] blocks = getItems(DefaultData[].class);
        return blocks.length == 0 ? Collections.emptyList() : java.util.Arrays.asList(blocks);
    }

    public <T> T getItems(Class<T> arrayClass) {
        return itemsOf(data, arrayClass);
    }

    static <T> T itemsOf(Object items, Class<T> arrayClass) {
        T array = items instanceof List ? GSON.fromJson(GSON.toJsonTree(items), arrayClass) : null;
        return array != null ? array : arrayClass.cast(Array.newInstance(arrayClass.getComponentType(), 0));
    }
}
