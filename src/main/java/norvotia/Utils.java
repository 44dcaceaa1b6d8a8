/*
 * Static holders for a font, user name and password shared across the program, read and written
 * without synchronization.
 */
package norvotia;

import java.awt.Font;

public class Utils {
    /**
     * Stays null until setFont is called; PasswordBox derives its fonts from this value.
     */
    private static Font myFont = null;
    private static String username="";
    private static String password="";
    
    public Utils() {
    }
    
    public static void setFont (Font font) {
            myFont = font;
    }
    
    public static Font getFont () {
        return myFont;
    }
    
    public static void setUserName (String value) {
        username = value;
    }
    
    public static String getUserName () {
        return username;
    }
    
    public static void setPassword (String value) {
        password = value;
    }
    
    public static String getPassword () {
        return password;
    }
    
    
}
