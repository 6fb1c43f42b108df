/*
 * Inflates a layout holding an image, a progress wheel and an error text into this FrameLayout,
 * and acts as the view side of the image ad contract. The presenter given to setPresenter receives
 * image clicks and the outcome of each Picasso load started by showImage. It should be set before
 * either can happen, or they are dropped. Optional XML attributes set the error message, its color
 * and the progress color.
 */
package pl.brilevio.adserver.adinsertview.image

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pnikosis.materialishprogress.ProgressWheel
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import pl.brilevio.adserver.adinsertview.R
import pl.brilevio.adserver.adinsertview.picasso.PicassoCallbackWrapper
import pl.brilevio.adserver.adservercommunication.communication.model.Image

/**
 * View to represent static ad.
 */
class ImageAdInsertView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImageAdInsertContract.ImageAdInsertView2 {

  private var presenter: ImageAdInsertContract.ImageAdInsertPresenter? = null

  init {
    View.inflate(context, R.layout.view_image_ad_insert, this)
    val image = findViewById<ImageView>(R.id.imageAdInsert)
    // While no presenter has been set, clicks do nothing.
    image.setOnClickListener { presenter?.onAdClicked() }
    if (attrs != null) {
      readAttributes(attrs)
    }
  }

  override fun setPresenter(presenter: ImageAdInsertContract.ImageAdInsertPresenter) {
    this.presenter = presenter
  }

  // onSuccess() reports a loaded image, onError() a failed one
  private val picassoCallback = object: Callback {
    override fun onSuccess() {
      presenter?.onAdLoaded()
    }

    override fun onError() {
      presenter?.onAdFailed()
    }
  }

  private fun readAttributes(attrs: AttributeSet) {
    // The returned TypedArray is recycled only after all three values are read.
    val attr = context.obtainStyledAttributes(attrs, R.styleable.ImageAdInsertView)
    val text = attr.getString(R.styleable.ImageAdInsertView_errorMessage)
    // Both color attributes fall back to Color.BLACK when they are not given in XML.
    val textColor = attr.getColor(R.styleable.ImageAdInsertView_errorMessageColor, Color.BLACK)
    val progressColor = attr.getColor(R.styleable.ImageAdInsertView_progressBarColor, Color.BLACK)
    setErrorText(text, textColor)
    setProgressColor(progressColor)
    attr.recycle()
  }

  private fun setErrorText(text: String?, color: Int) {
    val error: TextView = findViewById(R.id.textError)
    error.setTextColor(color)
    // Without an errorMessage attribute, the layout's own text stays, but the color is applied
    // anyway.
    text?.apply {
      error.text = text
    }
  }

  private fun setProgressColor(color: Int) {
    val progressBar = findViewById<ProgressWheel>(R.id.progressBar)
    progressBar.setBarColor(color)
  }

  override fun showImage(picasso: Picasso, adImage: Image) {
    // The wrapper holds picassoCallback only weakly, so this field is what keeps the callback
    // reachable, and load results reach the presenter while this view is alive.
    picasso.load(adImage.url).into(findViewById<ImageView>(R.id.imageAdInsert), PicassoCallbackWrapper(picassoCallback))
  }

  override fun hideProgress() {
    val progressBar = findViewById<ProgressWheel>(R.id.progressBar)
    // The presenter calls this on both success and failure, so the wheel disappears either way.
    progressBar.setVisibility(View.GONE)
  }

  override fun showError() {
    val errorText: TextView = findViewById(R.id.textError)
    errorText.visibility = View.VISIBLE
  }
}
