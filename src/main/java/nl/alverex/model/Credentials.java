/*
 * Login credentials as a user name, password and hashed flag; Gson fills the fields by their
 * names, and only the user name has accessors.
 */
package nl.alverex.model;

public class Credentials {
    private String user_name;
    private String user_pass;
    private Boolean hashed;

    public Credentials() {
    }

    public Credentials(String user_name, String user_pass, Boolean hashed) {
        this.user_name = user_name;
        this.user_pass = user_pass;
        this.hashed = hashed;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
