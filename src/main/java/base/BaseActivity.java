package base;

import app.ui.HostActivity;

/** The base of the app's screens. */
public class BaseActivity extends HostActivity {
}
