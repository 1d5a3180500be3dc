/*
 * Moves a pair of dot views on each frame of a ValueAnimator, using the mode given at
 * construction. Mode 0 reads the animated value as progress and slides the dots in opposite
 * directions. Modes 1 and 2 read it as an angle in degrees and set each dot's horizontal position
 * and scale from a circle, with the two dots half a turn apart. Each update casts partner to View
 * and the animated value to Float, so both must be of those types. Elevation is swapped between
 * the two dots to pick which one draws in front. A mode other than 0, 1 or 2 changes nothing.
 */
package app.livetv.callbacks

import android.animation.ValueAnimator
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

class AnimatorUpdateHandler(
    val grayDot: View,
    val partner: Any,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> { // dots slide apart by up to 30 px and swap which one is in front
                val dotBlue  = partner as View
                val progress = animation.animatedValue as Float
                val offset   = progress * 30f
                grayDot.translationX = offset
                dotBlue.translationX = -offset
                // At exactly 0.5 the else branch runs and the blue dot stays in front. For
                // example, 0.5 gives an offset of 15: the gray dot moves to +15 and the blue dot
                // to -15.
                if (progress > 0.5f) {
                    grayDot.scaleX = 1.1f; grayDot.scaleY = 1.1f
                    grayDot.elevation = 10f
                    dotBlue.scaleX = 0.9f;  dotBlue.scaleY = 0.9f
                    dotBlue.elevation = 0f
                } else {
                    grayDot.scaleX = 0.9f; grayDot.scaleY = 0.9f
                    grayDot.elevation = 0f
                    dotBlue.scaleX = 1.1f; dotBlue.scaleY = 1.1f
                    dotBlue.elevation = 10f
                }
            }
            1 -> { // dots orbit each other (radius 18); the one in front is scaled up
                val dotBlue   = partner as View
                val angle     = animation.animatedValue as Float
                val radians   = Math.toRadians(angle.toDouble())
                val opposite  = Math.PI + radians
                val cosOpposite = cos(opposite)
                val maxRadius = 18f.toDouble()
                val blueX = (cos(radians) * maxRadius).toFloat()
                // Both translations are doubled, so the dots swing ±36 px for radius 18. At angle
                // 0, cos(π) = -1, which puts gray at -36 and blue at +36.
                grayDot.translationX = (cosOpposite * maxRadius).toFloat() * 2f
                dotBlue.translationX = blueX * 2f
                val sinOpposite = sin(opposite)
                val sinAngle    = sin(radians)
                // Scales range from 0.8 to 1.2. At 90°, sinOpposite is -1, so gray scales to 0.8
                // and blue to 1.2.
                val grayScale = (sinOpposite * 0.2f + 1f).toFloat()
                val blueScale = (sinAngle * 0.2f + 1f).toFloat()
                grayDot.scaleX = grayScale; grayDot.scaleY = grayScale
                dotBlue.scaleX = blueScale; dotBlue.scaleY = blueScale
                // When sinOpposite is exactly 0 (angles 0° and 180°), blue is put in front.
                if (sinOpposite > 0.0) {
                    grayDot.elevation = 10f
                    dotBlue.elevation = 0f
                } else {
                    grayDot.elevation = 0f
                    dotBlue.elevation = 10f
                }
            }
            2 -> { // same orbit with radius 14
                val angle     = animation.animatedValue as Float
                val radians   = Math.toRadians(angle.toDouble())
                val opposite  = Math.PI + radians
                val cosOpposite = cos(opposite)
                val maxRadius = 14f.toDouble()
                val blueX = (cos(radians) * maxRadius).toFloat()
                // A radius of 14 doubled gives a swing of ±28 px.
                grayDot.translationX = (cosOpposite * maxRadius).toFloat() * 2f
                val dotBlue   = partner as View
                dotBlue.translationX = blueX * 2f
                val sinOpposite = sin(opposite)
                val sinAngle    = sin(radians)
                val grayScale = (sinOpposite * 0.2f + 1f).toFloat()
                val blueScale = (sinAngle * 0.2f + 1f).toFloat()
                grayDot.scaleX = grayScale; grayDot.scaleY = grayScale
                dotBlue.scaleX = blueScale; dotBlue.scaleY = blueScale
                if (sinOpposite > 0.0) {
                    grayDot.elevation = 10f
                    dotBlue.elevation = 0f
                } else {
                    grayDot.elevation = 0f
                    dotBlue.elevation = 10f
                }
            }
        }
    }
}
