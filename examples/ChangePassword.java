import java.awt.Font;
import javax.swing.SwingUtilities;
import norvotia.PasswordBox;
import norvotia.Utils;

// Does the calling program's part: sets the session values, opens the dialog
// and prints the password it stored (empty after Cancel)
public class ChangePassword {

    public static void main(String[] args) throws Exception {
        Utils.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        Utils.setUserName(args[0]);
        SwingUtilities.invokeAndWait(() -> new PasswordBox(null, true).setVisible(true));
        System.out.println(Utils.getPassword());
        System.exit(0);
    }
}
