package com.ldf.tele7.ui.modal

import android.os.Parcelable

/** What a modal screen opens on, handed to it under "modalArgs". */
abstract class ModalArguments : Parcelable
