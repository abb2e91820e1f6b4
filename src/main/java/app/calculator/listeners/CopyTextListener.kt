/*
 * On a long press, copies the keypad fragment's result view text to the system clipboard, reaching
 * the clipboard service through the container's context.
 */
package app.calculator.listeners

import android.content.Context
import android.text.ClipboardManager
import android.view.View
import android.view.ViewGroup

class CopyTextListener(val container: ViewGroup, val keypadFragment: KeypadFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val context: Context = this.container.getContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setText(this.keypadFragment.resultView!!.text)

        // Returning false reports the long press as not consumed.
        return false
    }

}
