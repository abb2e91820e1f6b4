/*
 * Builds the sign-up form: it binds the username, mobile and two password fields and attaches an
 * insets listener to the root layout. It then creates a SessionManager and gives the submit button
 * and the login-page link a SignupClickListener with indices 0 and 1. The fields and session
 * manager are public fields of the activity passed to that listener.
 */
package ir.galvolia.meta.activity;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import ir.galvolia.meta.R;

import java.util.WeakHashMap;

import app.handlers.SignupClickListener;

import session.SessionManager;

public class SignupActivity extends BaseActivity {
    /**
     * Assigned zero in the static block below and exposed as a public class constant.
     */
    public static final int DEFAULT_STATE;
    public EditText usernameField, mobileField;
    public TextInputEditText passwordField, confirmPasswordField;
    public Button submitButton;
    public ProgressDialog progressDialog;
    public SessionManager sessionManager;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        usernameField = findViewById(R.id.fatherNameField);
        mobileField = findViewById(R.id.cityField);
        passwordField = findViewById(R.id.birthdayField);
        confirmPasswordField = findViewById(R.id.fieldField);
        TextView loginPageLinkText = findViewById(R.id.open_login_page);
        submitButton = findViewById(R.id.submitButton);
        View parentLayout = findViewById(R.id.parentLayout);
        // The insets listener is built with index 11 and installed on parentLayout through
        // ViewCompatHelper.
        InsetsListenerHelper insetsListener = new InsetsListenerHelper(11);
        WeakHashMap viewMap = ViewCompatState.viewMap;
        ViewCompatHelper.setInsetsListener(parentLayout, insetsListener);
        sessionManager = new SessionManager(this);
        // Index 0 marks the submit button and index 1 the login link for the shared listener
        // class.
        submitButton.setOnClickListener(new SignupClickListener(this, 0));
        loginPageLinkText.setOnClickListener(new SignupClickListener(this, 1));
    }
}
