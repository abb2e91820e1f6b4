// Stand-in for androidx.activity.ComponentActivity (androidx.activity): the framework Activity.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
