package game4;

/**
 * The user name and password last typed on the login screen; the login screen copies them here
 * when both are filled in, before it changes screen.
 */
public final class LoginData {
    public static String user;
    public static String password;
}
