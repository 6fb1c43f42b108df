/*
 * Empty implementation of all three SeekBar callbacks, so a subclass overrides only the one it
 * needs, as NpsRecommendFragment does with onProgressChanged.
 */
package pl.brilevio.kuponi.ui.nps.fragments.recommend;

import android.widget.SeekBar;

public class RatingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
