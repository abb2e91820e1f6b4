// Stand-in for androidx.appcompat.app.AppCompatDialog under its obfuscated name h.A_2: the
// framework Dialog.
package h;

import android.app.Dialog;
import android.content.Context;

public class A_2 extends Dialog {
    public A_2(Context context) {
        super(context);
    }
}
