package nl.alverex.model;

/**
 * The answer of the server's regular calls: an error text, or the data and, for login, the member and
 * the session token.
 */
public class DefaultModel {
    private String error;
    private User user;
    private String app_session_token;
    private Data data = new Data();

    public String getError() {
        return error;
    }

    public User getUser() {
        return user;
    }

    public String getApp_session_token() {
        return app_session_token;
    }

    public Data getData() {
        return data;
    }

    public static class User {
        private String _id;

        public String get_id() {
            return _id;
        }
    }

    public static class Data {
        private Object items;
        private String file_path;

        public <T> T getItems(Class<T> arrayClass) {
            return DefaultData.itemsOf(items, arrayClass);
        }

        public String getFile_path() {
            return file_path;
        }
    }
}
