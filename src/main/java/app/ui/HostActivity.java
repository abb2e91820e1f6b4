package app.ui;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base activity (a compat activity with a support fragment manager). */
public class HostActivity extends AppCompatActivity {
}
