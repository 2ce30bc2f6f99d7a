/*
 * A plain Dialog subclass that adds no behaviour of its own.
 */
package com.cymero.cloudjw.view.widget.dialog

import android.app.Dialog
import android.content.Context

class LoadingDialog(context: Context) : Dialog(context)
