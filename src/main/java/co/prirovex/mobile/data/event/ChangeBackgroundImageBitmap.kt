/*
 * Event holding a nullable Bitmap, so receivers must handle a null image.
 */
package co.prirovex.mobile.data.event

import android.graphics.Bitmap

class ChangeBackgroundImageBitmap(val bitmap: Bitmap?):Event()
