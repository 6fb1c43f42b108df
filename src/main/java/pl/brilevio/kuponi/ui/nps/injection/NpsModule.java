/*
 * Holds a possibly null initial rating and wraps it in a new InitialRating on each provideSender
 * call.
 */
package pl.brilevio.kuponi.ui.nps.injection;

import pl.brilevio.kuponi.ui.nps.InitialRating;

public class NpsModule {

    private final Integer rating;

    public NpsModule(Integer rating) {
        this.rating = rating;
    }

    InitialRating provideSender() {
        return new InitialRating(rating);
    }
}
