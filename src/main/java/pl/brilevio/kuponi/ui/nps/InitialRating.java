/*
 * Carries an optional starting rating for the survey; null means no rating was given.
 */
package pl.brilevio.kuponi.ui.nps;

public class InitialRating {

    private final Integer rating;

    public Integer getRating() {
        return rating;
    }

    public InitialRating(Integer rating) {
        this.rating = rating;
    }
}
