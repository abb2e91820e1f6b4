// Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name h.h_2 (the
// calendar view casts its context to it); the AppCompatActivity stand-in extends it.
package h;

import androidx.fragment.app.FragmentActivity;

public class h_2 extends FragmentActivity {
}
