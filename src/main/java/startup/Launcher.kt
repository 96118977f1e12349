package startup

/** What the splash keeps of an error it shows: the dialog, dismissed when the splash goes on. */
typealias Launcher = androidx.appcompat.app.AlertDialog
