// Stand-in for androidx.appcompat.app.AppCompatActivity (androidx.appcompat): the framework
// Activity with the support fragment manager (through FragmentActivity); the calendar view casts
// its context to it.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
