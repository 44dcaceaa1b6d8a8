/*
 * Tests the password dialog through its private controls. Each test opens a modal dialog with
 * known session values, fills both password fields and clicks a button on the event thread, then
 * checks the stored password and whether the dialog is still visible.
 */
package norvotia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.lang.reflect.Field;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class PasswordBoxTest {
    private PasswordBox box;

    // Opens the dialog as a caller does: modal, shown on the event thread
    @BeforeEach
    public void open() throws Exception {
        Utils.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        Utils.setUserName("alice");
        Utils.setPassword("stored");
        SwingUtilities.invokeAndWait(() -> box = new PasswordBox(null, true));
        // The modal setVisible(true) blocks until the dialog closes, so it is queued with
        // invokeLater; invokeAndWait here would stall the test thread.
        SwingUtilities.invokeLater(() -> box.setVisible(true));
        // Polls at most 500 times 10 ms, about five seconds, for the dialog to appear.
        for (int i = 0; i < 500 && !box.isShowing(); i++) {
            Thread.sleep(10);
        }
        assertTrue(box.isShowing());
    }

    @AfterEach
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> box.dispose());
    }

    /**
     * Reads a private field of the dialog by name; a wrong name surfaces as IllegalStateException.
     */
    private Object control(String name) {
        try {
            Field field = PasswordBox.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(box);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void press(String password, String repeat, String button) throws Exception {
        // Sets both fields and clicks in one event-thread task, so the click handler sees the new
        // text.
        SwingUtilities.invokeAndWait(() -> {
            ((JPasswordField) control("passwordField")).setText(password);
            ((JPasswordField) control("repeatField")).setText(repeat);
            ((JButton) control(button)).doClick();
        });
    }

    @Test
    public void changeStoresCipherAndCloses() throws Exception {
        assertEquals("alice", ((JLabel) control("userField")).getText());
        press("secret1", "secret1", "changeButton");
        // The stored value for "secret1" is the dialog's transformed form, not the plain text.
        assertEquals("735cbc89821a9cf4ec98b2a474088869", Utils.getPassword());
        assertFalse(box.isVisible());
    }

    @Test
    public void mismatchShowsMessageAndStaysOpen() throws Exception {
        press("secret1", "secret2", "changeButton");
        assertEquals("Passwords don't match", ((JLabel) control("messageLabel")).getText());
        // A mismatch must leave the previously stored password unchanged.
        assertEquals("stored", Utils.getPassword());
        assertTrue(box.isVisible());
    }

    @Test
    public void cancelClearsPasswordAndCloses() throws Exception {
        press("secret1", "secret1", "cancelButton");
        assertEquals("", Utils.getPassword());
        assertFalse(box.isVisible());
    }
}
