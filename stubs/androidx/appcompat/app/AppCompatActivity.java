// Stand-in for androidx.appcompat.app.AppCompatActivity (androidx.appcompat): the framework
// Activity with the support fragment manager (through h.h_2 and FragmentActivity).
package androidx.appcompat.app;

public class AppCompatActivity extends h.h_2 {
}
