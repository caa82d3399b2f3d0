/*
 * Holds an id and a text value, and reads the value as an integer that falls back to zero.
 */
package nl.ralrenix.model;

public class PlayStoreStatus {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public Integer getValue() {
        try {
            // Null text or unparsable text such as "abc" gives 0, the same as a stored "0".
            return this.value == null ? 0 : Integer.valueOf(value);
        } catch(Exception e) {
            return 0;
        }
    }
}
