/*
 * Covers one case of the shared click handling on ChangePasswordActivity: when the new password
 * and its confirmation differ, the screen shows a toast and sends no request.
 */
package ir.galvolia.meta.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ir.galvolia.meta.activity.settings.ChangePasswordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cases of the app's shared click listener (click.SharedClickListener) that screens use. */
@RunWith(RobolectricTestRunner.class)
public class ClickCasesTest {

    @Test
    public void passwordChangeNeedsTheSameNewPasswordTwice() {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        screen.currentPasswordInput.setText("old");
        screen.newPasswordInput.setText("new1");
        screen.confirmPasswordInput.setText("new2");
        // The mismatch is caught before any request starts, so the button stays enabled and the
        // progress dialog is never created, which leaves the field null.
        screen.changePasswordButton.performClick();
        assertEquals("رمز جدید و تکرار آن یکسان نیست", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.changePasswordButton.isEnabled());
        assertNull(screen.progressDialog);
    }
}
