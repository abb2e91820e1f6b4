package ir.galvolia.meta.entities;

/** The user record sent to and received from the server (JSON body of CallUser/CallbackUser). */
public class User {
    private String username = "";
    private String mobile = "";
    private String password = "";
    private int kind;
    private String token = "";
    private String user_id = "";
    private String email = "";
    private String name = "";

    public User() {
    }

    /** kind 1 logs in, kind 2 signs up. */
    public User(String username, String mobile, String password, int kind) {
        this.username = username;
        this.mobile = mobile;
        this.password = password;
        this.kind = kind;
    }

    /** A profile update of the signed-in user. */
    public User(String token, String userId) {
        this.token = token;
        this.user_id = userId;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return user_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
