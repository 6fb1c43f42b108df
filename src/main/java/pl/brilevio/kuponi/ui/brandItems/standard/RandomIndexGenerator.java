/*
 * Returns a random index from 1 to bound − 1; bound must be at least 2.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import java.util.Random;

public class RandomIndexGenerator {

    public int nextRandomIndex(int bound) {
        return new Random().nextInt(bound - 1) + 1;
    }
}
