/*
 * Dialog click listener that runs its block for any button, ignoring both arguments.
 */
package unnamed

import android.content.DialogInterface

class RetryClickListener(private val block: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = block()
}
