package nl.alverex.model;

/**
 * The push endpoint's answer: the id of the device profile it registered.
 */
public class PushResponse {
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public static class Data {
        private String insertID;

        public String getInsertID() {
            return insertID;
        }
    }
}
