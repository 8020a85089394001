package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

object BlurHelper {
    fun blurView(view: View): Bitmap {
        val blur : Bitmap
        blur = blurBitmap(view.getContext(), captureView(view))
        return blur
    }

    /**
     * Requires a laid-out view, because a zero width or height makes createBitmap throw.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }


    /**
     * With the default radius of 1, the effective blur radius is 1.5. Any radius above about 16.7
     * pushes the scaled value past 25.
     */
    fun blurBitmap(context: Context?, image: Bitmap, radius: Float = 1f): Bitmap {
        // Downscale the image before blurring
        val bitmapHireSample = Bitmap.createScaledBitmap(image,
                Math.round(image.getWidth() * 0.2f),
                Math.round(image.getHeight() * 0.2f), false);

        // Copy of the downscaled bitmap that receives the blurred result
        val outputBitmap = Bitmap.createBitmap(bitmapHireSample)

        //Instantiate a new Renderscript
        val rs = RenderScript.create(context)

        //Create an Intrinsic Blur Script using the Renderscript
        val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        val allIn = Allocation.createFromBitmap(rs, bitmapHireSample)
        // The output allocation is backed by a separate bitmap, so the blur reads from one buffer
        // and writes to another instead of in place.
        val allOut = Allocation.createFromBitmap(rs, outputBitmap)


        //Set the radius of the blur: 0 < radius <= 25
        blurScript.setRadius(radius * 1.5f)

        //Perform the Renderscript
        blurScript.setInput(allIn)
        blurScript.forEach(allOut)

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outputBitmap)

        // A 1000x800 source comes back as 200x160, so callers must scale it back up when
        // displaying it.
        return outputBitmap;
    }
}
