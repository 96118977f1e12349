package widgets

import android.widget.EditText

/** Holds the text field whose input it stands for. */
class CompatDispatcherHolder(@JvmField val text: EditText?)
